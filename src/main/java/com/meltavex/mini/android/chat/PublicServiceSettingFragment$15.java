/*
 * Message that carries the create-room IQ with PublicServiceSettingFragment$14 as its response
 * handler; createGroupRoom sends it, and status changes are ignored.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.ResponsableNodeMessage;
import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class PublicServiceSettingFragment$15 extends ResponsableNodeMessage<Iq, Iq> {
    private PublicServiceSettingFragment fragment;

    PublicServiceSettingFragment$15(PublicServiceSettingFragment fragment,
            Iq iq,
            ResponseActionHandler handler) {
        super(iq, handler);
    }

    @Override
    public final void onStatusChanged(int status) {
    }
}
