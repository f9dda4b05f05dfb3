/*
 * Create-room request built from a member list that hands its results to the fragment's static
 * handler so that UI work runs there. On success the base class handles the reply first, and then
 * the resulting room is posted to the success runnable. On error the base class handles the node,
 * and then the failure runnable is posted.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.actions.action.responsable.CreateRoom;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

import java.util.ArrayList;

class ChatContactContentFragment$12 extends CreateRoom
{
    final ChatContactContentFragment fragment;

    ChatContactContentFragment$12(ChatContactContentFragment inFragment, ArrayList members)
    {
        super(members);

        this.fragment = inFragment;
    }

    private void onErrorIq(Iq iq)
    {
        super.onError(iq);
        ChatContactContentFragment.mHandler.post(new ChatContactContentFragment$12$2(this, iq));
    }

    @Override
    public final void handleCreated(Iq iq)
    {
        super.handleCreated(iq);
        Room room = getRoom();
        ChatContactContentFragment.mHandler.post(new ChatContactContentFragment$12$1(this, room));
    }

    @Override
    public final void onResponse(XMPPNode response) {
        // Every response is treated as an Iq, so a node of any other type would fail this cast.
        handleCreated((Iq) response);
    }

    @Override
    public final void onError(XMPPNode error) {
        Iq iq = (Iq) error;
        super.onError(iq);
        ChatContactContentFragment.mHandler.post(new ChatContactContentFragment$12$2(this, iq));
    }
}
