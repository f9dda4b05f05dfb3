/*
 * UI-thread step that shows the inverse of strangerBlockFlag on the stranger-block switch. The
 * switch is on when strangers are not blocked.
 */
package com.meltavex.mini.android.setting;

class CommonSettingFragment$17$1$1 implements Runnable {
    private CommonSettingFragment$17$1 owner;

    CommonSettingFragment$17$1$1(CommonSettingFragment$17$1 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.fragment.strangerBlockSwitch.setStatus(!this.owner.owner.fragment.strangerBlockFlag);
    }
}
