/*
 * UI-thread step that calls refreshVisibility, so the hint switch shows the hintFlag value that
 * was just set.
 */
package com.meltavex.mini.android.setting;

class CommonSettingFragment$18$1 implements Runnable {
    private CommonSettingFragment$18 owner;

    CommonSettingFragment$18$1(CommonSettingFragment$18 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.fragment.refreshVisibility();
    }
}
