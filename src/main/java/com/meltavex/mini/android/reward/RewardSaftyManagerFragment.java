/*
 * Payment-security settings screen with two rows: setting or changing the payment password, and a
 * second row that opens a web page. On view creation it asks the server for the account's status
 * and stores two flags in static RewardUtils fields, which other screens can also read. Clicks are
 * gated on those flags, so a tap before the response arrives uses whatever values they already
 * held. The password row's label is set from payEnabledFlag, both when the view is built and again
 * in onResume.
 */
package com.meltavex.mini.android.reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.reward.bindphone.RewardBindPhoneFragment;
import com.meltavex.mini.android.reward.rewardpassword.RewardChangePasswordFragment;
import com.meltavex.mini.android.reward.rewardpassword.RewardInputPasswordFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class RewardSaftyManagerFragment extends BaseFragment implements View.OnClickListener {
    private BaseActivity activity;
    private LinearLayout passwordLayout;
    private LinearLayout phoneLayout;
    private TextView statusText;
    private TextView hintText;

    // 初始化数据
    private void loadPaymentStatus() {
        // Runs asynchronously and only updates the static flags; it changes no view itself.
        INetResponse linkHandler = new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue result) {
                JsonObject jobj = (JsonObject) result;
                if (Methods.noError(request, jobj)) {
                    JsonObject ob = jobj.getJsonObject("rewardAccount");
                    // If the response has no account object, both flags keep their previous
                    // values.
                    if (ob == null) {
                        return;
                    }
                    ob.toString();
                    ob.getString("rewardCount");
                    long phoneNumber = ob.getNum("bindPhoneNumber");
                    ob.getString("phoneNumber");
                    long payment = ob.getNum("setPaymentPassword");
                    // A nonzero "setPaymentPassword" means a password exists; 0 clears the flag.
                    if (payment == 0) {
                        RewardUtils.payEnabledFlag = false;
                    } else {
                        RewardUtils.payEnabledFlag = true;
                    }
                    // A nonzero "bindPhoneNumber" marks the phone as bound; 0 clears the flag.
                    if (phoneNumber == 0) {
                        RewardUtils.verifyEnabledFlag = false;
                    } else {
                        RewardUtils.verifyEnabledFlag = true;
                    }
                }
            }
        };
        ServiceProvider.getRewardAccountInfo(false, linkHandler);
    }

    /**
     * Opens the same web page as the second row's click path, once the activity is known.
     */
    private void openPaymentPasswordPage() {
        if (activity == null) {
            return;
        }
        Bundle b = new Bundle();
        b.putBoolean("conf_bool_show_menu", false);
        BaseWebViewFragment.openWithoutTitleBar(activity, "", "https://reward.example/paymentpassword/h5", true, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Needs both a payment password and a bound phone. Each missing requirement shows its
            // own toast, checked in that order, and stops before the web page opens.
            case R.id.titlebar_line2_left_layout /* 2131299621 */:
                if (!RewardUtils.payEnabledFlag) {
                    Methods.showToast( "您还没设置密码,请先设置密码", false);
                    return;
                } else if (!RewardUtils.verifyEnabledFlag) {
                    Methods.showToast( "您还没有绑定手机号，请先绑定手机号", false);
                    return;
                } else {
                    if (activity != null) {
                        Bundle b = new Bundle();
                        b.putBoolean("conf_bool_show_menu", false);
                        BaseWebViewFragment.openWithoutTitleBar(activity, "", "https://reward.example/paymentpassword/h5", true, false);
                        return;
                    }
                    return;
                }
            case R.id.passwordLayout /* 2131301346 */:
                // Phone binding is checked first. Without it, the bind-phone screen is started for
                // a result with request code 100 and told whether a password exists; otherwise the
                // row leads to setting a new password or changing the existing one.
                if (!RewardUtils.verifyEnabledFlag) {
                    Methods.showToast( "您还没有绑定手机号，请先绑定手机号", false);
                    Bundle args = new Bundle();
                    args.putBoolean("isSetpwd", RewardUtils.payEnabledFlag);
                    args.putInt("type", 1);
                    activity.startFragmentForResult(RewardBindPhoneFragment.class, args, null, 100);
                    return;
                } else if (!RewardUtils.payEnabledFlag) {
                    TerminalIAcitvity.startFragment(activity, RewardInputPasswordFragment.class, null);
                    return;
                } else {
                    TerminalIAcitvity.startFragment(activity, RewardChangePasswordFragment.class, null);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here so click handlers can launch screens.
        this.activity = getBaseActivity();
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The request is sent before inflating, but its reply normally lands later, so the label
        // below reflects the flags' current values.
        loadPaymentStatus();
        View view = inflater.inflate(R.layout.rewardsaftymanager, null);
        this.passwordLayout = (LinearLayout) view.findViewById(R.id.passwordLayout);
        this.statusText = (TextView) view.findViewById(R.id.statusText);
        view.findViewById(R.id.hintText);
        this.phoneLayout = (LinearLayout) view.findViewById(R.id.titlebar_line2_left_layout);
        StringBuilder sb = new StringBuilder();
        sb.append(RewardUtils.payEnabledFlag);
        if (!RewardUtils.payEnabledFlag) {
            this.statusText.setText("设置支付密码");
        } else {
            this.statusText.setText("修改支付密码");
        }
        this.passwordLayout.setOnClickListener(this);
        this.phoneLayout.setOnClickListener(this);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-reads the flag when returning, for example from the password screens, so the label
        // can switch between set and change.
        if (!RewardUtils.payEnabledFlag) {
            this.statusText.setText("设置支付密码");
        } else {
            this.statusText.setText("修改支付密码");
        }
    }

    @Override
    public final String getTitle() {
        return "安全设置";
    }
}
