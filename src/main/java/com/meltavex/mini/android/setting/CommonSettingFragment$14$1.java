/*
 * Posted to the application handler after a set-block reply is processed. It saves the requested
 * block value to SettingManager.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.settingManager.SettingManager;

class CommonSettingFragment$14$1 implements Runnable {
    private CommonSettingFragment$14 owner;

    CommonSettingFragment$14$1(CommonSettingFragment$14 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SettingManager.getInstance().setBlockStranger(this.owner.blockValue);
    }
}
