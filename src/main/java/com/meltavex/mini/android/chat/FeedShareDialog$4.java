/*
 * Room-creation action for a share to several contacts, built from the dialog's contact list. Each
 * callback passes its UI work to the dialog's handler, which runs on the thread that constructed
 * the dialog. Success posts the send task with the created room; failure posts the error task.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.actions.action.responsable.CreateRoom;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

import java.util.ArrayList;

class FeedShareDialog$4 extends CreateRoom {
    final FeedShareDialog dialog;
    FeedShareDialog$4(FeedShareDialog dialog, ArrayList contacts) {
        super(contacts);
        this.dialog = dialog;
    }

    private void handleErrorIq(Iq iq) {
        super.onError(iq);
        dialog.mHandler.post(new FeedShareDialog$4$2(this, iq));
    }

    @Override
    public final void handleCreated(Iq iq) {
        // The base class handles the reply before getRoom() is read and handed to the send task.
        super.handleCreated(iq);
        Room room = getRoom();
        dialog.mHandler.post(new FeedShareDialog$4$1(this, room));
    }

    @Override
    public final void onResponse(XMPPNode xmppNode) {
        // The node is cast to Iq, so a response node of another type would throw
        // ClassCastException here.
        handleCreated((Iq) xmppNode);
    }

    @Override
    public final void onError(XMPPNode xmppNode) {
        Iq iq = (Iq) xmppNode;
        // Base error handling runs first, then the overlay-hiding error task is posted.
        super.onError(iq);
        dialog.mHandler.post(new FeedShareDialog$4$2(this, iq));
    }
}
