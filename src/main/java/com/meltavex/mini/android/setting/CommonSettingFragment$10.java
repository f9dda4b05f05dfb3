/*
 * Delayed runnable posted by toggleNightMode. After 1900 ms it makes the night mode row and its
 * switch usable again.
 */
package com.meltavex.mini.android.setting;

class CommonSettingFragment$10 implements Runnable {
    private CommonSettingFragment fragment;

    CommonSettingFragment$10(CommonSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.setClearEnabled(true);
    }
}
