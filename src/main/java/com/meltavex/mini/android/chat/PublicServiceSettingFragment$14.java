/*
 * Create-room action used when sharing to several friends: the contacts list goes to CreateRoom,
 * and the server answer arrives through onResponse or onError. A response is cast to Iq and passed
 * to handleCreated, which calls the parent first, reads the room with getRoom and posts
 * PublicServiceSettingFragment$14$1 to send the card there. An error posts
 * PublicServiceSettingFragment$14$2 instead. Both hops go through the static mHandler, not through
 * the fragment's queued runOnUiThread.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.actions.action.responsable.CreateRoom;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

import java.util.ArrayList;

class PublicServiceSettingFragment$14 extends CreateRoom {
    final PublicServiceSettingFragment fragment;

    PublicServiceSettingFragment$14(PublicServiceSettingFragment fragment,
            ArrayList contacts) {
        super(contacts);
        this.fragment = fragment;
    }

    private void handleError(Iq iq) {
        super.onError(iq);
        PublicServiceSettingFragment.mHandler.post(new PublicServiceSettingFragment$14$2(this, iq));
    }

    @Override
    public final void handleCreated(Iq iq) {
        super.handleCreated(iq);
        Room room = getRoom();

        Runnable runnable = new PublicServiceSettingFragment$14$1(this, room);
        PublicServiceSettingFragment.mHandler.post(runnable);
    }

    @Override
    public final void onResponse(XMPPNode node) {
        handleCreated((Iq) node);
    }

    @Override
    public final void onError(XMPPNode node) {
        Iq iq = (Iq) node;
        super.onError(iq);
        Runnable runnable = new PublicServiceSettingFragment$14$2(this, iq);
        PublicServiceSettingFragment.mHandler.post(runnable);
    }
}
