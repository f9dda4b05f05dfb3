/*
 * Handles the confirm button of the gift package dialog: it logs an operation event, closes the
 * dialog, and records in settings that the package was opened and its tip was shown.
 */
package com.meltavex.mini.android.live;

import android.view.View;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;

class BaseLiveRoomFragment$50$1$1 implements View.OnClickListener {
    private BaseLiveRoomFragment$50$1 parent;

    BaseLiveRoomFragment$50$1$1(BaseLiveRoomFragment$50$1 baseLiveRoomFragment$50$1$1) {
        parent = baseLiveRoomFragment$50$1$1;
    }

    public void onClick(View v) {
        OpLog.forKey("Bm").subKey("Aa").commit();
        parent.dismiss();
        SettingManager.getInstance().setLiveGiftPackageOpened(true);
        SettingManager.getInstance().setLiveGiftPackageTipShown(true);
    }
}
