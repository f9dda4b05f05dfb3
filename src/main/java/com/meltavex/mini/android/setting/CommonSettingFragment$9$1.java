/*
 * Delayed runnable posted by the day/night receiver. After 1900 ms it re-enables the night mode
 * row and its switch.
 */
package com.meltavex.mini.android.setting;

class CommonSettingFragment$9$1 implements Runnable {
    private CommonSettingFragment$9 owner;

    CommonSettingFragment$9$1(CommonSettingFragment$9 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.fragment.setClearEnabled(true);
    }
}
