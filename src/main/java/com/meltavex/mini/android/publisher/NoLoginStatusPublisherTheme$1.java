/*
 * Handles the left share image: if the fragment reports the required app missing it shows a toast
 * and stops, and otherwise, when publishing is allowed, it logs the click and starts the entry
 * activity with login type 2.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;

class NoLoginStatusPublisherTheme$1 implements View.OnClickListener {
    private NoLoginStatusPublisherTheme theme;

    NoLoginStatusPublisherTheme$1(NoLoginStatusPublisherTheme theme) {
        this.theme = theme;
    }

    @Override
    public void onClick(View view) {
        if (!theme.fragment.isWXAppInstalled()) {
            Methods.showToast("对不起，请先安装微信再分享", true);
            return;
        }
        if (!InputPublisherFragment.isPublishAllowed()) {
            return;
        }
        OpLog.forKey("Zj").subKey("Ea").commit();
        NoLoginStatusPublisherTheme.launchWxEntry(2);
    }
}
