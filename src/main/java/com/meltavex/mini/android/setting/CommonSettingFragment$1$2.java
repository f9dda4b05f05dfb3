/*
 * Does the same work as its sibling runnable: on the UI thread it sets the push switch to the
 * negation of the captured state. It is used when the push reply carries an error.
 */
package com.meltavex.mini.android.setting;

class CommonSettingFragment$1$2 implements Runnable {
    private CommonSettingFragment$1 owner;
    private boolean settingValue;

    CommonSettingFragment$1$2(CommonSettingFragment$1 owner, boolean settingValue) {
        this.owner = owner;
        this.settingValue = settingValue;
    }

    @Override
    public void run() {
        this.owner.fragment.pushSwitch.setStatus(!this.settingValue);
    }
}
