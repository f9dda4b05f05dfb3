/*
 * Click handler that opens a fixed web address through BaseWebViewFragment.openUrl on the
 * fragment's activity, with null as the second argument. The address depends on neither the
 * clicked view nor fragment state.
 */
package com.meltavex.mini.android.live;

import android.view.View;

import com.meltavex.mini.android.webview.BaseWebViewFragment;

class LiveGiftMallFragment$24 implements View.OnClickListener {
    private LiveGiftMallFragment fragment;

    LiveGiftMallFragment$24(LiveGiftMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        BaseWebViewFragment.openUrl(this.fragment.activity, null, "http://events.example/recharge/noblePurchase/index");
    }
}
