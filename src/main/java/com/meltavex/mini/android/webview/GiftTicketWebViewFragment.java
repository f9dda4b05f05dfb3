package com.meltavex.mini.android.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.meltavex.mini.android.ui.base.BaseActivity;

/**
 * 礼券页面：收到兑换成功的广播后刷新
 */
public class GiftTicketWebViewFragment extends BaseWebViewFragment {
    public static final String GIFT_TICKET_EXCHANGE_SUCCESS = "com.meltavex.mini.android.GIFT_TICKET_EXCHANGE_SUCCESS";

    private BroadcastReceiver exchangeReceiver;

    public static void openUrl(Context context, String title, String url) {
        if (WebProtocolDealUtil.handleUrl(context, url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("titleMiddle", title);
        bundle.putString("url", url);
        BaseActivity.startFragmentInContext(context, GiftTicketWebViewFragment.class, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exchangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshPage("");
            }
        };
        getBaseActivity().registerReceiver(exchangeReceiver, new IntentFilter(GIFT_TICKET_EXCHANGE_SUCCESS));
    }

    @Override
    public void onDestroy() {
        if (getBaseActivity() != null && exchangeReceiver != null) {
            getBaseActivity().unregisterReceiver(exchangeReceiver);
        }
        super.onDestroy();
    }
}
