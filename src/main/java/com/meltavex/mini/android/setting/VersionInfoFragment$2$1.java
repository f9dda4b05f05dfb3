/*
 * Runs on the UI thread after a successful update check: it hides the progress bar if one is
 * showing, then redraws the status row from the fields VersionInfoFragment$2 just filled.
 */
package com.meltavex.mini.android.setting;

import android.text.TextUtils;
import android.view.View;

class VersionInfoFragment$2$1 implements Runnable {
    private VersionInfoFragment$2 callback;

    VersionInfoFragment$2$1(VersionInfoFragment$2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // A progress bar may not exist, so dismissal needs both checks to pass.
        if (this.callback.fragment.hasProgressBar() && this.callback.fragment.isProgressBarShowing()) {
            this.callback.fragment.dismissProgressBar();
        }
        // Same work as the fragment's private refreshUpdateStatus()
        if (this.callback.fragment.hasNewVersion && !TextUtils.isEmpty(this.callback.fragment.latestVersion)) {
            // This branch needs both a new-version flag and a non-empty version, so a type 0 reply
            // that still sends a version falls through to the up-to-date text.
            this.callback.fragment.statusText.setText("\u6709\u65b0\u7248\u672c V" + this.callback.fragment.latestVersion);
            this.callback.fragment.statusText.setTextColor(this.callback.fragment.activity.getResources().getColor(2131099688));
            this.callback.fragment.updateArrow.setVisibility(View.VISIBLE);
            // The return keeps the up-to-date branch from overwriting the text just set.
            return;
        }
        this.callback.fragment.statusText.setText("\u5df2\u662f\u6700\u65b0\u7248\u672c");
        this.callback.fragment.statusText.setTextColor(this.callback.fragment.activity.getResources().getColor(2131099674));
        this.callback.fragment.updateArrow.setVisibility(View.INVISIBLE);
    }
}
