/*
 * UI step after a hint request. It acts only when requestFailed is false, which means an error
 * reply or a result of 0. It then sets hintFlag to the opposite of the requested value, refreshes
 * the switches and shows a toast. Error codes -99 and -97 get the network toast.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class CommonSettingFragment$13$1 implements Runnable {
    private CommonSettingFragment$13 owner;

    CommonSettingFragment$13$1(CommonSettingFragment$13 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!this.owner.fragment.requestFailed) {
            this.owner.fragment.hintFlag = this.owner.hintValue ? false : true;
            this.owner.fragment.refreshVisibility();
            if (this.owner.fragment.errorCode == -99 || this.owner.fragment.errorCode == -97) {
                Methods.showToastByNetworkError();
            } else {
                Methods.showToast(this.owner.fragment.activity.getString(R.string.hint_setting_fail_set), false);
            }
        }
    }
}
