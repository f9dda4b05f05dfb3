/*
 * Click listener for a pair of option views. Clicking it selects one view, clears the other, and
 * saves the choice through SettingManager.
 */
package com.meltavex.mini.android.live.preview;

import android.view.View;

import com.meltavex.mini.android.settingManager.SettingManager;

class LivePreRoomActivity$22 implements View.OnClickListener {
    private LivePreRoomActivity activity;
    private View selectView;
    private View unselectView;

    LivePreRoomActivity$22(LivePreRoomActivity livePreRoomActivity, View selectView, View view2) {
        this.selectView = selectView;
        this.unselectView = view2;
    }

    @Override
    public void onClick(View view) {
        // A click on a view that is already selected does nothing, so the setting is written only
        // when the choice changes.
        if (!this.selectView.isSelected()) {
            this.selectView.setSelected(true);
            this.unselectView.setSelected(false);
            SettingManager.getInstance().setLiveEncodeSelected(true);
        }
    }
}
