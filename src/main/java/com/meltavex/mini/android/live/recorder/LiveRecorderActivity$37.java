/*
 * On click, closes the activity's guideView and then records in the SettingManager singleton that
 * the first guide is done. The guide is hidden now and the flag persists for later checks.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

import com.meltavex.mini.android.settingManager.SettingManager;

class LiveRecorderActivity$37 implements View.OnClickListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$37(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.guideView.dismiss();
        SettingManager.getInstance().setFirstGuideDone(true);
    }
}
