/*
 * UI-thread step that sets the stranger-block switch to the fragment's current strangerBlockFlag
 * value.
 */
package com.meltavex.mini.android.setting;

class CommonSettingFragment$14$2$1 implements Runnable {
    private CommonSettingFragment$14$2 owner;

    CommonSettingFragment$14$2$1(CommonSettingFragment$14$2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.fragment.strangerBlockSwitch.setStatus(this.owner.owner.fragment.strangerBlockFlag);
    }
}
