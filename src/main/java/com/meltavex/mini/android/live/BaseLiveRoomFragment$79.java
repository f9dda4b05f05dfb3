/*
 * Click listener that acts only while the live tip is not yet marked shown in SettingManager. It
 * then sets isResumed and opens the visitor manager's login dialog; otherwise the click does
 * nothing.
 */
package com.meltavex.mini.android.live;

import android.view.View;

import com.meltavex.mini.android.settingManager.SettingManager;

class BaseLiveRoomFragment$79 implements View.OnClickListener {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$79(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!SettingManager.getInstance().isLiveTipShown()) {
            this.fragment.isResumed = true;
            this.fragment.visitorManager.showLoginDialog();
        }
    }
}
