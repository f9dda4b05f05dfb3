/*
 * On click, records in the SettingManager singleton that the second guide is no longer needed,
 * leaving any shown guideView in place.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

import com.meltavex.mini.android.settingManager.SettingManager;

class LiveRecorderActivity$38 implements View.OnClickListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$38(LiveRecorderActivity liveRecorderActivity) {
    }

    @Override
    public void onClick(View v) {
        SettingManager.getInstance().setSecondGuideNeeded(false);
    }
}
