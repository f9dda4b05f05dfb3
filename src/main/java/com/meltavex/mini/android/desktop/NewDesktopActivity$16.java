package com.meltavex.mini.android.desktop;

import android.os.MessageQueue;

import com.meltavex.mini.android.loginB.LoginUtils;
import android.view.View;

/**
 * Once the main queue is idle, selects tab 1 when the login setting type is 1 and tab 0 otherwise,
 * then hides the progress bar. Returning false makes this a one-shot handler.
 */
class NewDesktopActivity$16 implements MessageQueue.IdleHandler {
    private NewDesktopActivity activity;

    NewDesktopActivity$16(NewDesktopActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean queueIdle() {
        if (LoginUtils.getSettingType() == 1) {
            this.activity.baseLayout.getTabHost().setSelected(1);
        } else {
            this.activity.baseLayout.getTabHost().setSelected(0);
        }
        this.activity.progressBar.setVisibility(View.GONE);
        return false;
    }
}
