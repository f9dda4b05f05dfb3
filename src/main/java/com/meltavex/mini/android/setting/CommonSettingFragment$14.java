/*
 * Response action for a set-block-stranger request, created by setStrangerBlock with the value
 * being requested. Each callback first lets SetBlockStranger do its own handling. It then posts
 * follow-up work to the application handler: a processed reply saves blockValue, and an error
 * reply updates the switch.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.SetBlockStranger;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class CommonSettingFragment$14 extends SetBlockStranger {
    final CommonSettingFragment fragment;
    final boolean blockValue;

    CommonSettingFragment$14(CommonSettingFragment fragment, boolean blockValue) {
        this.fragment = fragment;
        this.blockValue = blockValue;
    }

    @Override
    public final void process(Iq iq) {
        super.process(iq);
        RenrenApplication.getApplicationHandler().post(new CommonSettingFragment$14$1(this));
    }

    @Override
    public final void onError(XMPPNode node) {
        super.onError(node);
        // Error replies to this request are Iq nodes.
        RenrenApplication.getApplicationHandler().post(new CommonSettingFragment$14$2(this, (Iq) node));
    }
}
