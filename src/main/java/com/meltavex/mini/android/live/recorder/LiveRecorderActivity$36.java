/*
 * On click, records in the SettingManager singleton that the first guide is done, without
 * dismissing guideView as LiveRecorderActivity$37 does.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

import com.meltavex.mini.android.settingManager.SettingManager;

class LiveRecorderActivity$36 implements View.OnClickListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$36(LiveRecorderActivity liveRecorderActivity) {
    }

    @Override
    public void onClick(View v) {
        SettingManager.getInstance().setFirstGuideDone(true);
    }
}
