/*
 * Response action for the query sent by loadBlockStranger. When the answer arrives, it posts the
 * received block value to the application handler for CommonSettingFragment$17$1 to apply.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.GetBlockStranger;

class CommonSettingFragment$17 extends GetBlockStranger {
    final CommonSettingFragment fragment;

    CommonSettingFragment$17(CommonSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void setStrangerBlocked(boolean block) {
        RenrenApplication.getApplicationHandler().post(new CommonSettingFragment$17$1(this, block));
    }
}
