/*
 * Applies the block value received from the server. It stores the value in strangerBlockFlag, asks
 * the UI thread to show its inverse on the switch, and saves it to SettingManager. The flag must
 * be set first because the UI step reads it.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.settingManager.SettingManager;

class CommonSettingFragment$17$1 implements Runnable {
    final CommonSettingFragment$17 owner;
    private boolean blockFlag;

    CommonSettingFragment$17$1(CommonSettingFragment$17 owner, boolean blockFlag) {
        this.owner = owner;
        this.blockFlag = blockFlag;
    }

    @Override
    public void run() {
        this.owner.fragment.strangerBlockFlag = this.blockFlag;
        this.owner.fragment.runOnUiThread(new CommonSettingFragment$17$1$1(this));
        SettingManager.getInstance().setBlockStranger(this.owner.fragment.strangerBlockFlag);
    }
}
