/*
 * Outgoing message that carries the set-block Iq built in setStrangerBlock, with a
 * CommonSettingFragment$14 as its response handler. It reacts only to statuses 3 and 5 and ignores
 * every other status. For those two it posts the step that resets the switch and shows the toast.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class CommonSettingFragment$15 extends IqNodeMessage {
    final CommonSettingFragment fragment;

    CommonSettingFragment$15(CommonSettingFragment fragment, Iq iq, ResponseActionHandler handler) {
        super(iq, handler);
        this.fragment = fragment;
    }

    @Override
    public final void onStatusChanged(int lastStatus) {
        if (lastStatus != 3 && lastStatus != 5) {
            return;
        }
        RenrenApplication.getApplicationHandler().post(new CommonSettingFragment$15$1(this));
    }
}
