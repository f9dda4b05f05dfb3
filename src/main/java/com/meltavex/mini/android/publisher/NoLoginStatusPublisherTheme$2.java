/*
 * Handles the right share image like the left one minus the app-installed check: when publishing
 * is allowed it logs the click and starts the entry activity with login type 3.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

class NoLoginStatusPublisherTheme$2 implements View.OnClickListener {
    private NoLoginStatusPublisherTheme theme;

    NoLoginStatusPublisherTheme$2(NoLoginStatusPublisherTheme theme) {
        this.theme = theme;
    }

    @Override
    public void onClick(View view) {
        if (!InputPublisherFragment.isPublishAllowed()) {
            return;
        }
        OpLog.forKey("Zj").subKey("Eb").commit();
        NoLoginStatusPublisherTheme.launchWxEntry(3);
    }
}
