/*
 * Screen for withdrawing the reward balance to the account held in alipayAccount. onViewCreated
 * builds the progress and password dialogs, fills the account from RewardUtils, and loads the
 * balance and the phone and payment-password flags; onAnimationStart loads the minimum amount. The
 * submit click checks the account, name and amount, then sends the user to bind a phone or set a
 * payment password, or else opens the password dialog. A completed password runs requestWithdraw,
 * whose reply supplies the nonce and identifier that submitWithdraw encrypts and sends with the
 * password.
 */
package com.meltavex.mini.android.reward.RewardTixian;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.reward.RewardRSA;
import com.meltavex.mini.android.reward.RewardUtils;
import com.meltavex.mini.android.reward.bindphone.RewardBindPhoneFragment;
import com.meltavex.mini.android.reward.rewardpassword.RewardInputPasswordFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.ui.reward.RewardRemainDialog;
import com.meltavex.mini.android.ui.reward.RewardRemainDialog$Builder;
import com.meltavex.mini.android.ui.reward.RewardRemainDialog$OnCompleteInputpwdListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.webview.BaseWebViewFragment;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RewardTixianFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onCreate. Click handlers and listeners use it to start other screens and to reach
     * system services.
     */
    BaseActivity activity;
    // 添加支付宝登录名
    String alipayAccount = "";
    // 添加支付宝真实姓名
    String alipayName = "";
    /**
     * The server's rewardCount string. It is null until loadAccountInfo succeeds and is parsed
     * with Double.valueOf on submit.
     */
    String balance;
    /**
     * Minimum withdrawal from loadMinWithdraw. It stays 0 until that reply arrives, so the minimum
     * check passes any non-negative amount until then.
     */
    int minWithdraw = 0;

    /**
     * identifier and nonce are filled by the identifier reply in RewardTixianFragment$9 and read
     * by the next submitWithdraw.
     */
    String identifier;
    String nonce;

    /**
     * Package-private so that the listener classes in this package can read and rewrite it.
     */
    EditText amountInput;
    private RelativeLayout addAlipayLayout;
    private TextView accountText;
    private TextView agreementText;
    private TextView submitButton;

    private RenrenConceptProgressDialog progressDialog;
    /**
     * Password dialog. It is created in onViewCreated and created again in onResume after the
     * set-password screen, so listeners always read it through this field.
     */
    RewardRemainDialog remainDialog;
    private View titleBarView;
    // 为1时表示从设置支付密码页面返回，需要重新创建密码输入框
    private int from = 0;

    /**
     * One listener shared by both dialog instances, so a rebuilt dialog still starts the
     * withdrawal.
     */
    private RewardRemainDialog$OnCompleteInputpwdListener passwordListener = new RewardTixianFragment$6(this);

    /**
     * First step of a withdrawal: it asks for a nonce and identifier. type is passed on unchanged
     * (3 from the password listener), and the password waits in the callback until submitWithdraw.
     */
    void requestWithdraw(int type, final String password) {
        ServiceProvider.getRewardIdentifier(false, type, new RewardTixianFragment$9(this, password));
    }

    private void loadAccountInfo() {
        ServiceProvider.getRewardAccount(false, new RewardTixianFragment$8(this));
    }

    /**
     * Its reply sets minWithdraw.
     */
    private void loadMinWithdraw(){
        ServiceProvider.getWithdrawMin(false, new RewardTixianFragment$10(this));
    }

    /**
     * Second step; it needs the nonce and identifier from the first. Nonce "ab" and password
     * "1234" give "ab1234", which is RSA-encrypted with RewardUtils.publicKey and sent with the
     * raw amount text, account, name and identifier.
     */
    void submitWithdraw(final String password) throws IOException, InvalidKeyException, NoSuchPaddingException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, InvalidKeySpecException {
        RewardTixianFragment$7 response = new RewardTixianFragment$7(this);
        String s = nonce + password;
        ServiceProvider.getWithdraw(false, amountInput.getText().toString(), RewardRSA.encrypt(s, RewardUtils.publicKey), alipayAccount, alipayName, identifier, response);
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.reward_tixian_fragment, null);
        accountText = (TextView) v.findViewById(R.id.add_alipay_account);
        submitButton = (TextView) v.findViewById(R.id.submit_btn);
        amountInput = (EditText) v.findViewById(R.id.tixian_amount_input);
        addAlipayLayout = (RelativeLayout) v.findViewById(R.id.add_alipay_layout);
        agreementText = (TextView) v.findViewById(R.id.agreement_text);

        submitButton.setOnClickListener(this);
        addAlipayLayout.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        // Keeps at most two decimals in the field, so submit never reads a longer fraction.
        amountInput.addTextChangedListener(new RewardTixianFragment$1(this));
        return v;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.add_alipay_layout:
                // Request code 100. The chosen account comes back in onActivityResult under result
                // code 100.
                activity.startFragmentForResult(RewardAddzhifubaoFragment.class, null, null, 100);
                break;
            case R.id.agreement_text:
                BaseWebViewFragment.openUrl(activity, "示例打赏服务提现须知", "http://reward.example/agreement/withdraw");
                break;
            case R.id.submit_btn:
                // The tap is logged before any check, so refused submits are counted too.
                OpLog.forKey("Hd").withSubKey("Da").submit();
                // Checks run in order: account, name, empty amount, balance, minimum. The first
                // failure shows its toast and stops.
                if (TextUtils.isEmpty(this.alipayAccount)) {
                    Methods.showToast("请添加支付宝账号", false);
                } else if (TextUtils.isEmpty(this.alipayName)) {
                    Methods.showToast("请添加支付宝账号姓名", false);
                } else if (TextUtils.isEmpty(amountInput.getText().toString())) {
                    Methods.showToast("请填写提现金额", false);
                } else {
                    String inputAmount = "" + amountInput.getText().toString();
                    double amount = Double.valueOf(inputAmount);
                    // A balance that has not loaded counts as 0, so any positive amount is refused
                    // as too large until loadAccountInfo succeeds.
                    double localAmount = !TextUtils.isEmpty(balance) ? Double.valueOf("" + balance) : 0;
                    if (amount > localAmount) {
                        Methods.showToast("账户余额不足", false);
                    } else if (amount < minWithdraw) {
                        Methods.showToast("最低提现金额为"+minWithdraw+"元", false);
                    } else {
                        // 隐藏掉输入法
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);

                        // Phone binding is checked before the payment password. The binding screen
                        // reports back with result code 101 and isbind.
                        if (!RewardUtils.verifyEnabledFlag) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 2);

                            Methods.showToast("您还未绑定手机号，请先绑定手机号", false);
                            activity.startFragmentForResult(RewardBindPhoneFragment.class, bundle, null, 100);

                        } else if (!RewardUtils.payEnabledFlag) {
                            // from = 1 makes onResume rebuild the password dialog when this screen
                            // returns.
                            from = 1;
                            Methods.showToast("您还未设置支付密码，请先设置支付密码", false);
                            Bundle bundle = new Bundle();
                            bundle.putInt("from", 1);
                            TerminalIAcitvity.startFragment(activity, RewardInputPasswordFragment.class, bundle);
                        } else {
                            // The password dialog opens 500 ms later through a Handler on this
                            // thread, after the keyboard has been told to hide.
                            new Handler().postDelayed(new RewardTixianFragment$2(this), 500);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getBaseActivity();
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        // Runs on every animation start, so the minimum is fetched again each time.
        loadMinWithdraw();
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 100 carries the account under zfb_account and zfb_name. Result 101 carries isbind
        // from the phone-binding screen.
        if (resultCode == 100) {
            if (data != null) {
                this.alipayAccount = data.getStringExtra("zfb_account");
                this.alipayName = data.getStringExtra("zfb_name");

                // If the password dialog is open, its account text is refreshed as well.
                if(remainDialog.isShowing()){
                    remainDialog.setAccountText(alipayAccount, alipayName);
                }
                // The label changes only when both values are present, while the two fields take
                // whatever the Intent holds.
                if (!TextUtils.isEmpty(this.alipayAccount) && !TextUtils.isEmpty(this.alipayName)) {
                    accountText.setText(this.alipayAccount + "(" + this.alipayName + ")");
                }
            }
        } else if (resultCode == 101) {
            if (data != null) {
                boolean result = data.getBooleanExtra("isbind", false);
                // Only true sets the flag. A false or missing extra leaves it as loadAccountInfo
                // set it.
                if (result) {
                    RewardUtils.verifyEnabledFlag = true;
                }

            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressDialog = new RenrenConceptProgressDialog(getBaseActivity());
        remainDialog = new RewardRemainDialog$Builder(getBaseActivity()).create();
        remainDialog.setOnCompleteInputpwdListener(passwordListener);
        remainDialog.setCloseClickListenerKeepOpen(new RewardTixianFragment$4(this), true);

        // Values cached in RewardUtils, which RewardTixianFragment$7$1 sets after a successful
        // withdrawal, prefill the account and name.
        if (!TextUtils.isEmpty(RewardUtils.zfbAccount)) {

            accountText.setText(RewardUtils.zfbAccount + "(" + RewardUtils.zfbName + ")");
            this.alipayAccount = RewardUtils.zfbAccount;
        }

        if (!TextUtils.isEmpty(RewardUtils.zfbName)) {

            this.alipayName = RewardUtils.zfbName;
        }

        // RewardTixianFragment$8 dismisses this progress dialog when the account reply arrives.
        showProgress("获取账号信息...");
        loadAccountInfo();

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebuilds the dialog only after the set-password screen. Resetting from right after makes
        // later resumes keep the existing dialog.
        if (from == 1) {
            remainDialog = new RewardRemainDialog$Builder(getBaseActivity()).create();
            remainDialog.setOnCompleteInputpwdListener(passwordListener);
            remainDialog.setCloseClickListenerKeepOpen(new RewardTixianFragment$3(this), true);
        }
        from = 0;
    }


    @Override
    public final String getTitle() {
        return "余额提现";
    }

    @Override
    public final View createCenterView(Context context, ViewGroup viewGroup) {
        // Built once and reused on later calls.
        if (titleBarView == null) {
            titleBarView = TitleBarUtils.createThemedIconView(context);
            titleBarView.setOnClickListener(new RewardTixianFragment$5(this));
        }
        return titleBarView;
    }

    public final void showProgress(String text) {
        // Does nothing while a progress dialog is already showing, so its message is not replaced.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(text);
            progressDialog.show();
        }
    }

    public final void dismissProgress() {
        // The null check covers calls made before onViewCreated creates the dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
