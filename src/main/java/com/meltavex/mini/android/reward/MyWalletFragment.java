/*
 * Wallet screen that builds its view, sends every tappable row to one click handler, and on each
 * resume starts three requests: reward account, today's earning and tokens balance. Each response
 * class writes its results into this fragment's package-private fields. It then posts a Runnable
 * that updates the matching view on the UI thread, so those fields are state shared between the
 * fragment and the response classes. Clicks open detail fragments through the activity captured in
 * onCreate. They pass the cached balance, tokens amount or earning marker as arguments.
 */
package com.meltavex.mini.android.reward;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.profile.oct.VisitorIncSyncUtil;
import com.meltavex.mini.android.reward.RewardTixian.RewardBalanceFragment;
import com.meltavex.mini.android.reward.RewardTixian.RewardTixianFragment;
import com.meltavex.mini.android.reward.rewardHistory.RewardHistoryFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.webview.BaseWebViewFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyWalletFragment extends BaseFragment implements View.OnClickListener {
    private BaseActivity activity;
    /**
     * Balance string from the last account reply, passed as the count argument to the balance
     * screen; null until a reply arrives.
     */
    String rewardCount;
    /**
     * Written by EarningLayoutUpdater only when there is a new earning to show.
     */
    TextView earningCountText;
    TextView tokensText;
    LinearLayout earningLayout;
    TextView balanceText;
    /**
     * Set by EarningCountResponse and read on the UI thread by EarningLayoutUpdater to show or
     * hide earningLayout.
     */
    boolean hasNewEarning = false;
    /**
     * Filled by AccountInfoResponse, which appends to it. Its first entry supplies the Alipay name
     * and account stored in RewardUtils.
     */
    ArrayList<RewardZFBData> alipayAccounts = new ArrayList<>();
    /**
     * The same text the new-earning check treats as no earning. It is also joined to today's date
     * to form the marker saved when the earnings screen is opened.
     */
    String earningCount = "0.0000";
    /**
     * Day-only pattern, so the earning marker for a given count stays the same for the whole day.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Tokens text after TokensAmountResponse trims it. It is shown in tokensText and passed to the
     * balance screen for tokens.
     */
    String tokensAmount = "0";

    private void loadAccountInfo() {
        ServiceProvider.getRewardAccount(false,
                new AccountInfoResponse(this));
    }

    private void loadTokensAmount() {
        ServiceProvider.getTokensAccount(false, new TokensAmountResponse(this));
    }

    private void loadEarningCount() {
        ServiceProvider.getTodayLikeEarning(false,
                new EarningCountResponse(this));
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both codes must be 100. The request code matches the one passed when the earnings screen
        // is opened from the total_likeEarning row, so a return with result 100 hides the earning
        // layout at once.
        if (requestCode == 100 && resultCode == 100) {
            this.earningLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        getBaseActivity().getWindow().setSoftInputMode(3);
        // Inflated without a parent; the views that later replies write into are kept in fields,
        // and the other rows are only wired to the click handler.
        View inflate = layoutInflater.inflate(R.layout.activity_reward, null);
        balanceText = (TextView) inflate.findViewById(R.id.tv_balance_amount);
        LinearLayout myGift_layout = (LinearLayout) inflate
                .findViewById(R.id.reward_my_gift_layout);
        LinearLayout bank_layout = (LinearLayout) inflate.findViewById(R.id.reward_my_bank);
        LinearLayout recharge_history = (LinearLayout) inflate
                .findViewById(R.id.recharge_history_layout);
        LinearLayout get_by_givegift_layout = (LinearLayout) inflate
                .findViewById(R.id.reward_getby_givegift);
        LinearLayout reward_total_money_layout = (LinearLayout) inflate
                .findViewById(R.id.reward_total_money_layout);
        LinearLayout total_profit_layout = (LinearLayout) inflate
                .findViewById(R.id.reward_total_profit_layout);
        LinearLayout total_likeEarning = (LinearLayout) inflate
                .findViewById(R.id.total_likeEarning);
        this.earningLayout = (LinearLayout) inflate.findViewById(R.id.tokens_title_layout);
        this.earningCountText = (TextView) inflate.findViewById(R.id.earning_count);
        this.tokensText = (TextView) inflate.findViewById(R.id.tv_tokens_balance);
        LinearLayout usage_layout = (LinearLayout) inflate.findViewById(R.id.usage_request_layout);
        ImageView returnBtn = (ImageView) inflate.findViewById(R.id.reward_header_back_icon);
        LinearLayout my_money = (LinearLayout) inflate.findViewById(R.id.reward_my_money);
        LinearLayout reward_my_tokens = (LinearLayout) inflate.findViewById(R.id.reward_my_tokens);
        TextView tv_use_content = (TextView) inflate.findViewById(R.id.tv_use_content);

        TextView mTextCommit = (TextView) inflate.findViewById(R.id.btn_reward_tixian);
        // Every row uses this fragment as its listener, and onClick tells them apart by view id.
        mTextCommit.setOnClickListener(this);

        myGift_layout.setOnClickListener(this);
        bank_layout.setOnClickListener(this);
        recharge_history.setOnClickListener(this);
        get_by_givegift_layout.setOnClickListener(this);
        reward_total_money_layout.setOnClickListener(this);
        total_profit_layout.setOnClickListener(this);
        total_likeEarning.setOnClickListener(this);
        usage_layout.setOnClickListener(this);
        returnBtn.setOnClickListener(this);
        my_money.setOnClickListener(this);
        reward_my_tokens.setOnClickListener(this);
        tv_use_content.setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onClick(View v) {
        // Each handled case logs an operation event through OpLog before navigating. Ids with no
        // case fall to default and do nothing.
        switch (v.getId()) {
            case R.id.reward_my_gift_layout:
                OpLog.forKey("Hn").withAction("Ba").commit();
                activity.startFragment(MyGiftFragment.class, null,null);
                break;
            case R.id.recharge_history_layout:
                OpLog.forKey("Hd").withAction("Bc").commit();
                activity.startFragment(RewardHistoryFragment.class, null,null);
                break;
            case R.id.reward_getby_givegift:
                OpLog.forKey("Hd").withAction("Bc").commit();
                Bundle recModelArguments = new Bundle();
                // The same MyProfitFragment serves three rows, told apart by the type argument: 2
                // here, 0 for today's earnings and 1 for total profit.
                recModelArguments.putInt("type", 2);
                activity.startFragment(MyProfitFragment.class, recModelArguments,null);
                break;
            case R.id.total_likeEarning:
                OpLog.forKey("Hd").withAction("Bb").commit();
                Bundle modelArguments2 = new Bundle();
                modelArguments2.putInt("type", 0);
                // Saving today's date plus the current count marks this earning as seen. The next
                // EarningCountResponse with the same count on the same day then sets hasNewEarning
                // to false.
                VisitorIncSyncUtil.setLastEarningTime(dateFormat.format(new Date()) + earningCount);
                // Opened for a result with request code 100, which onActivityResult checks to hide
                // the earning layout.
                activity.startFragmentForResult(MyProfitFragment.class, modelArguments2, null, 100);
                break;
            case R.id.reward_total_profit_layout:
                OpLog.forKey("Hd").withAction("Bb").commit();
                Bundle modelArguments = new Bundle();
                modelArguments.putInt("type", 1);
                activity.startFragment(MyProfitFragment.class, modelArguments,null);
                break;
            case R.id.reward_my_bank:
                OpLog.forKey("Hd").withAction("Ba").commit();
                activity.startFragment(RewardSaftyManagerFragment.class, new Bundle(), null);
                break;
            case R.id.reward_my_money:
                OpLog.forKey("Hd").withAction("Bb").commit();
                Bundle modelArguments3 = new Bundle();
                // Both balance rows open RewardBalanceFragment. The from argument is 1 for the
                // cash balance and 2 for tokens, and count is the string cached from the last
                // reply; rewardCount may still be null here.
                modelArguments3.putString("count", rewardCount);
                modelArguments3.putInt("from", 1);
                activity.startFragment(RewardBalanceFragment.class, modelArguments3,null);
                break;
            case R.id.reward_my_tokens:
                OpLog.forKey("Hd").withAction("Bb").commit();
                Bundle recModelArguments2 = new Bundle();
                recModelArguments2.putString("count", tokensAmount);
                recModelArguments2.putInt("from", 2);
                activity.startFragment(RewardBalanceFragment.class, recModelArguments2,null);
                break;

            // Both ids fall through to open the same usage page in a web view.
            case R.id.tv_use_content:
            case R.id.usage_request_layout:
                BaseWebViewFragment.openUrl(activity, "使用说明", "http://reward.example/agreement/rewardnew");
                break;
            case R.id.btn_reward_tixian:
                OpLog.forKey("Hd").withAction("Da").commit();
                activity.startFragment(RewardTixianFragment.class, null, null);
                break;
            case R.id.reward_header_back_icon:
                // Unlike the other cases, going back logs no event.
                getBaseActivity().goBack();
                break;
            default:
                return;
        }
    }

    @Override
    public final String getTitle() {
        return "我的钱包";
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Cached here for onClick, so a click handled before onCreate would find it null.
        this.activity = getBaseActivity();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // All three requests restart on every resume, so each view refreshes whenever the screen
        // comes back. Each reply updates only its own view, in whatever order the replies arrive.
        ServiceProvider.getRewardAccount(false, new AccountInfoResponse(this));
        ServiceProvider.getTodayLikeEarning(false,
                new EarningCountResponse(this));
        ServiceProvider.getTokensAccount(false, new TokensAmountResponse(this));
        // Until the fresh account reply lands, the balance cached by the last BalanceUpdater is
        // shown. This relies on balanceText already being bound by onCreateView.
        if (!TextUtils.isEmpty(RewardUtils.defaultAmount)) {
            this.balanceText.setText(RewardUtils.defaultAmount);
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        // Hides the base fragment's title bar; the layout supplies its own back icon, handled in
        // onClick.
        setTitleBarShown(false);
    }
}
