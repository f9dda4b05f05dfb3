/*
 * Click handler for the software-encoding option of a two-option choice. On models where
 * LiveVideoUtils.isNotBlockedModel() is false it only shows a toast saying soft encoding is
 * unsupported and to use hard encoding. Otherwise it selects its own view, deselects the other and
 * stores hardware encoding as off.
 */
package com.meltavex.mini.android.live.preview;

import android.view.View;

import com.meltavex.mini.android.live.LiveVideoUtils;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;

class LivePreRoomActivity$23 implements View.OnClickListener {
    private LivePreRoomActivity activity;
    private View selectedView;
    private View otherView;

    LivePreRoomActivity$23(LivePreRoomActivity activity, View selectedView, View otherView) {
        this.selectedView = selectedView;
        this.otherView = otherView;
    }

    public void onClick(View view) {
        if (!LiveVideoUtils.isNotBlockedModel()) {
            Methods.showToast("该机型暂不支持软编码，请使用硬编码", false);
        } else if (!this.selectedView.isSelected()) {
            this.selectedView.setSelected(true);
            this.otherView.setSelected(false);
            SettingManager.getInstance().setHardwareEncoding(false);
        }
    }
}
