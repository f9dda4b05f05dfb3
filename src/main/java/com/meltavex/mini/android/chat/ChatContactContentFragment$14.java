/*
 * Invite request for an existing room and a member list that relays its outcome to the fragment's
 * static UI handler. A response is cast to Iq and saved through the base class before the success
 * runnable is posted. An error is handled by the base class, and then the failure runnable is
 * posted.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.actions.action.responsable.InviteSomeone;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

import java.util.ArrayList;

class ChatContactContentFragment$14 extends InviteSomeone
{
    final ChatContactContentFragment fragment;

    ChatContactContentFragment$14(ChatContactContentFragment inFragment, Room room, ArrayList members)
    {
        super(room, members);

        this.fragment = inFragment;
    }

    private void onErrorIq(Iq iq)
    {
        super.onError(iq);
        ChatContactContentFragment.mHandler.post(new ChatContactContentFragment$14$2(this, iq));
    }

    @Override
    public final void saveInvitations(Iq iq)
    {
        super.saveInvitations(iq);
        ChatContactContentFragment.mHandler.post(new ChatContactContentFragment$14$1(this));
    }

    @Override
    public final void onResponse(XMPPNode response) {
        // The cast requires every response to be an Iq.
        saveInvitations((Iq) response);
    }

    @Override
    public final void onError(XMPPNode error) {
        Iq iq = (Iq) error;
        super.onError(iq);
        ChatContactContentFragment.mHandler.post(new ChatContactContentFragment$14$2(this, iq));
    }
}
