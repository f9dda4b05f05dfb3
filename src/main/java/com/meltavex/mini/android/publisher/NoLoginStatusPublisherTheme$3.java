/*
 * Main click listener of the no-login theme; each click logs an event, then the theme opens login
 * on the fragment's base activity.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

class NoLoginStatusPublisherTheme$3 implements View.OnClickListener {
    private NoLoginStatusPublisherTheme theme;

    NoLoginStatusPublisherTheme$3(NoLoginStatusPublisherTheme theme) {
        this.theme = theme;
    }

    @Override
    public void onClick(View view) {
        OpLog.forKey("Zj").subKey("Ec").commit();
        theme.loginFromPublisher();
    }
}
