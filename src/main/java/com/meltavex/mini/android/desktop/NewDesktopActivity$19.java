package com.meltavex.mini.android.desktop;

import android.view.View;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.video.VideoQueueHelper;

/**
 * Handles the close action: it cancels the video queue notification, finishes the activity and
 * then records in settings that the desktop is no longer running.
 */
class NewDesktopActivity$19 implements View.OnClickListener {
    private NewDesktopActivity activity;

    NewDesktopActivity$19(NewDesktopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoQueueHelper.getInstance().cancelNotification(null);
        this.activity.finish();
        // The running flag is cleared after finish() is called, while the activity is already
        // finishing.
        SettingManager.getInstance().setDesktopRunning(false);
    }
}
