/*
 * Posted when the set-block message reaches status 3 or 5. It sets the stranger-block switch from
 * strangerBlockFlag and shows the failed-setting toast.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class CommonSettingFragment$15$1 implements Runnable {
    private CommonSettingFragment$15 owner;

    CommonSettingFragment$15$1(CommonSettingFragment$15 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.fragment.strangerBlockSwitch.setStatus(this.owner.fragment.strangerBlockFlag);
        Methods.showToast(this.owner.fragment.activity.getString(R.string.hint_setting_fail_set), false);
    }
}
