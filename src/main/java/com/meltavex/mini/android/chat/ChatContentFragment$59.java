package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.actions.action.responsable.CreateRoom;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

import java.util.ArrayList;

/**
 * Room-creation request; both outcomes are posted to the fragment's mHandler.
 */
class ChatContentFragment$59 extends CreateRoom {
    final ChatContentFragment fragment;

    ChatContentFragment$59(ChatContentFragment chatContentFragment, ArrayList arrayList) {
        super(arrayList);
        this.fragment = chatContentFragment;
    }

    private void onRoomCreateError(Iq iq) {
        super.onError(iq);
        this.fragment.mHandler.post(new ChatContentFragment$59$2(this, iq));
    }

    @Override
    public final void handleCreated(Iq iq) {
        // The base handler runs first, so getRoom() below returns the created room.
        super.handleCreated(iq);
        Room room = getRoom();
        this.fragment.mHandler.post(new ChatContentFragment$59$1(this, room));
    }

    @Override
    public final void onResponse(XMPPNode xMPPNode) {
        // Every response node is treated as an Iq.
        handleCreated((Iq) xMPPNode);
    }

    @Override
    public final void onError(XMPPNode xMPPNode) {
        Iq iq = (Iq) xMPPNode;
        // Base error handling runs before the UI feedback is posted.
        super.onError(iq);
        this.fragment.mHandler.post(new ChatContentFragment$59$2(this, iq));
    }
}
