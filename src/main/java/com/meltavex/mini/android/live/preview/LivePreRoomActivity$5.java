/*
 * Listener for the pre-room option check box. It copies the checked state into the activity's
 * optionChecked and also stores it through SettingManager, so both hold the same value.
 */
package com.meltavex.mini.android.live.preview;

import android.widget.CompoundButton;

import com.meltavex.mini.android.settingManager.SettingManager;

class LivePreRoomActivity$5 implements CompoundButton.OnCheckedChangeListener {
    private LivePreRoomActivity activity;

    LivePreRoomActivity$5(LivePreRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.activity.optionChecked = isChecked;
        SettingManager.getInstance().setPreRoomOptionChecked(isChecked);
    }
}
