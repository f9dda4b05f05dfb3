/*
 * Click handler that opens the payment-center web page, titled "支付中心", in the fragment's activity;
 * the clicked view is not used.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.webview.BaseWebViewFragment;

class UserFragment2$35 implements View.OnClickListener {
    private UserFragment2 fragment;

    UserFragment2$35(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BaseWebViewFragment.openUrl(fragment.activity, "支付中心",
                "https://i.app.example/client/home?wc=2014113");
    }
}
