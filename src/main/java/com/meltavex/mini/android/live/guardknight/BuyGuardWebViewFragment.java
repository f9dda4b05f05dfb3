/*
 * Web page fragment for buying a guard, with a recharge button in the title bar, opened through
 * one of two static launchers. Both launchers first let WebProtocolDealUtil claim the URL. If it
 * does not, they put the title, the URL and the isOpenLiveH5Page flag into the fragment arguments.
 * Inside the terminal activity they differ only in whether it is started for a result.
 */
package com.meltavex.mini.android.live.guardknight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.tokenmoney.TokenMoneyRechargeFragment;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.android.webview.WebProtocolDealUtil;

public class BuyGuardWebViewFragment extends BaseWebViewFragment {
    /**
     * openBuyGuardPageForResult starts the terminal activity under this request code, so its
     * result comes back tagged with 121.
     */
    public static int requestCode = 121;
    private static int pendingRequestCode;
    public static void openBuyGuardPageForResult(Context ctx, String title, String url, boolean inTerminal, int roomId) {
        // When handleUrl returns true, the URL has already been handled there and no page is
        // opened.
        if (WebProtocolDealUtil.handleUrl(ctx, url)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("titleMiddle", title);
        args.putString("url", url);
        args.putInt("isOpenLiveH5Page", 0);

        if (inTerminal) {
            TerminalIAcitvity.startFragmentForResult(ctx, BuyGuardWebViewFragment.class, args, requestCode);
        } else {
            BaseActivity.startFragmentInContext(ctx, BuyGuardWebViewFragment.class, args);
        }
    }

    public static void openLiveH5(Context ctx, String title, String url, boolean inTerminal, int roomId) {
        if (WebProtocolDealUtil.handleUrl(ctx, url)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("titleMiddle", title);
        args.putString("url", url);
        args.putInt("isOpenLiveH5Page", 0);
        if (inTerminal) {
            TerminalIAcitvity.startFragment(ctx, BuyGuardWebViewFragment.class, args);
        } else {
            BaseActivity.startFragmentInContext(ctx, BuyGuardWebViewFragment.class, args);
        }
    }

    @Override
    public final View createLeftView(Context context, ViewGroup parent) {
        String btnTxt = "充值";
        TextView viewLeft = TitleBarUtils.createSelectorTextView(mActivity, btnTxt);
        viewLeft.setTextColor(Color.BLACK);
        viewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //守护充值按钮-Aa
                OpLog.forKey("Zv").subKey("Aa").commit();
                // The click is logged first, then the recharge page opens with page_from_origin
                // set to 1000.
                Bundle bundle = new Bundle();
                bundle.putInt("page_from_origin", 1000);
                TokenMoneyRechargeFragment.launch(getHostActivity(), bundle);
            }
        });
        return viewLeft;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets RESULT_OK with no data on mActivity as soon as the fragment is created, so a caller
        // that opened it for a result sees OK however the page is later left.
        mActivity.setResult(Activity.RESULT_OK, null);
    }
}
