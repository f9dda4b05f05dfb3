/*
 * Shows one balance panel in one of two modes chosen by the "from" argument: mode 1 shows the cash
 * reward balance with a withdraw action, mode 2 shows the token count with a recharge action.
 * onCreate reads the arguments, onCreateView binds the views and sets the mode's labels, and
 * onResume starts the account request each time the page is resumed. The network callbacks in
 * RewardBalanceFragment$1 and $2 reach the package-private balanceText and balance fields and post
 * their text updates to the UI thread.
 */
package com.meltavex.mini.android.reward.RewardTixian;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.reward.RewardUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.tokenmoney.TokenMoneyRechargeFragment;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.webview.BaseWebViewFragment;

public class RewardBalanceFragment extends BaseFragment implements View.OnClickListener {
    private BaseActivity activity;
    private LinearLayout agreementLayout;
    /**
     * 1 means reward balance, 2 means tokens; a missing "from" argument gives 1, but with no args
     * at all it stays 0, so neither label branch in onCreateView runs and onResume takes the token
     * path.
     */
    private int from;

    /**
     * Token count passed in the arguments; shown as-is in onResume until the token request
     * replaces it.
     */
    private String count;
    private TextView titleText8;
    private ImageView closeButton;
    TextView balanceText;
    /**
     * Written by the token-account callback and read by RewardBalanceFragment$2$1; starts as "0"
     * so the posted update has a value even if the request never set one.
     */
    String balance = "0";
    private TextView actionButton;
    private TextView labelText;
    private TextView unitText;
    private LinearLayout contentLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getBaseActivity();
        if (args != null) {
            count = args.getString("count");
            from = args.getInt("from", 1);
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reward_verify_layout, null);
        balanceText = (TextView) view.findViewById(R.id.balance_account_text);
        actionButton = (TextView) view.findViewById(R.id.action_balance_button);
        titleText8 = (TextView) view.findViewById(R.id.tixian_text);
        unitText = (TextView) view.findViewById(R.id.unit_text);
        labelText = (TextView) view.findViewById(R.id.label_text);
        contentLayout = (LinearLayout) view.findViewById(R.id.reward_verify_content);
        agreementLayout = (LinearLayout) view.findViewById(R.id.balance_agreement_layout);
        closeButton = (ImageView) view.findViewById(R.id.balance_prompt_close_image);
        actionButton.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // In token mode the agreement row is GONE and takes no space; in reward mode it is only
        // INVISIBLE, so it still takes its space in the layout.
        if (from == 2) {
            titleText8.setText("乐乐果");
            labelText.setText("乐乐果:");
            unitText.setText("个");
            agreementLayout.setVisibility(View.GONE);
            actionButton.setText("充值");
        } else if (from == 1) {
            titleText8.setText("余额提现");
            labelText.setText("余额:");
            unitText.setText("元");
            actionButton.setText("提现");
            agreementLayout.setVisibility(View.INVISIBLE);
            contentLayout.setBackgroundResource(R.drawable.reward_close_bg);
        }
        return view;
    }

    /**
     * 按来源设置界面文字
     */
    private void updateSourceViews() {
        // Applies the same per-mode labels as onCreateView; the views must already be bound, since
        // it dereferences them without null checks.
        if (from == 2) {
            titleText8.setText("乐乐果");
            labelText.setText("乐乐果:");
            unitText.setText("个");
            agreementLayout.setVisibility(View.GONE);
            actionButton.setText("充值");
        } else if (from == 1) {
            titleText8.setText("余额提现");
            labelText.setText("余额:");
            unitText.setText("元");
            actionButton.setText("提现");
            agreementLayout.setVisibility(View.INVISIBLE);
            contentLayout.setBackgroundResource(R.drawable.reward_close_bg);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reward mode shows a nonempty RewardUtils.defaultAmount at once while the request runs;
        // the callback later overwrites it with rewardCount.
        if (from == 1) {
            loadRewardAccount();
            if (!TextUtils.isEmpty(RewardUtils.defaultAmount)) {
                balanceText.setText(RewardUtils.defaultAmount);
            }
        } else {
            // Any mode other than 1 shows the passed-in count first, then the token callback
            // replaces it with the trimmed amount.
            balanceText.setText(count);
            loadTokensAccount();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.setTitleBarShown(false);
    }

    /**
     * 加载收益帐户
     */
    private void loadRewardAccount() {
        ServiceProvider.getRewardAccount(false, new RewardBalanceFragment$1(this));
    }

    /**
     * 加载代币帐户
     */
    private void loadTokensAccount() {
        ServiceProvider.getTokensAccount(false, new RewardBalanceFragment$2(this));
    }

    @Override
    public void onClick(View v) {
        // The action button logs an op event and opens RewardTixianFragment only in mode 1; any
        // other mode opens the token recharge page. The close image goes back.
        switch (v.getId()) {
            case R.id.balance_agreement_layout:
                BaseWebViewFragment.openUrl(activity, "乐乐打赏服务提现须知", "http://reward.example/agreement/withdraw");
                break;
            case R.id.action_balance_button:
                if (from == 1) {
                    OpLog.forKey("Hd").setSubKey("Da").submit();
                    activity.startFragment(RewardTixianFragment.class, null, null);
                } else {
                    TokenMoneyRechargeFragment.launch(activity, null);
                }
                break;
            case R.id.balance_prompt_close_image:
                getBaseActivity().goBack();
                break;
        }
    }
}
