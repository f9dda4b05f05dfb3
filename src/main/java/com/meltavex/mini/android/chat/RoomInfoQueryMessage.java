/*
 * Sends one room info request and reacts to its status changes.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class RoomInfoQueryMessage extends IqNodeMessage {
    private AllGroupFragment fragment;

    RoomInfoQueryMessage(AllGroupFragment allGroupFragment, Iq iq, ResponseActionHandler responseActionHandler) {
        super(iq, responseActionHandler);
        this.fragment = allGroupFragment;
    }

    public final void onStatusChanged(int i) {
        switch (i) {
            // Status 3 only reruns the zero check, while status 5 also lowers the pending counter
            // first. Other statuses return without doing either.
            case 3:
                break;
            case 5:
                this.fragment.pendingRequests.decrementAndGet();
                break;
            default:
                return;
        }
        this.fragment.sendRefreshMessage();
    }
}
