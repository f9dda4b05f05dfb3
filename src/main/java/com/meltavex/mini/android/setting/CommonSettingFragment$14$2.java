/*
 * Posted when a set-block request reports an error. It calls showToast, then schedules a UI-thread
 * step that sets the stranger-block switch from strangerBlockFlag.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class CommonSettingFragment$14$2 implements Runnable {
    final CommonSettingFragment$14 owner;
    private Iq response;

    CommonSettingFragment$14$2(CommonSettingFragment$14 owner, Iq iq) {
        this.owner = owner;
        this.response = iq;
    }

    @Override
    public void run() {
        Iq response = this.response;
        Methods.showToast(null, false);
        this.owner.fragment.runOnUiThread(new CommonSettingFragment$14$2$1(this));
    }
}
