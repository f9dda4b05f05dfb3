/*
 * On click, closes the activity's guideView and then records in the SettingManager singleton that
 * the second guide is no longer needed. Both happen in one click.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

import com.meltavex.mini.android.settingManager.SettingManager;

class LiveRecorderActivity$39 implements View.OnClickListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$39(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.guideView.dismiss();
        SettingManager.getInstance().setSecondGuideNeeded(false);
    }
}
