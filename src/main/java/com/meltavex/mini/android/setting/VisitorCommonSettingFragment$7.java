/*
 * Task posted by toggleNightMode that re-enables the night-mode row and switch once refreshDelayMs
 * has passed.
 */
package com.meltavex.mini.android.setting;

class VisitorCommonSettingFragment$7 implements Runnable {
    private VisitorCommonSettingFragment fragment;

    VisitorCommonSettingFragment$7(VisitorCommonSettingFragment visitorCommonSettingFragment) {
        this.fragment = visitorCommonSettingFragment;
    }

    @Override
    public void run() {
        this.fragment.setNightModeRowClickable(true);
    }
}
