/*
 * Handles one room info reply. After the base class processes the reply or the error, it lowers
 * the fragment's pending counter and checks whether the refresh can end. Either outcome counts
 * here, so a failed room still lets the counter reach zero.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.actions.action.responsable.QueryRoomInfo;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class RoomInfoQueryCallback extends QueryRoomInfo {
    private AllGroupFragment fragment;

    RoomInfoQueryCallback(AllGroupFragment allGroupFragment) {
        this.fragment = allGroupFragment;
    }

    private void handleError(Iq iq) {
        super.onError(iq);
        this.fragment.pendingRequests.decrementAndGet();
        this.fragment.sendRefreshMessage();
    }

    @Override
    public final void process(Iq iq) {
        super.process(iq);
        // decrementAndGet is atomic, so concurrent decrements are not lost.
        this.fragment.pendingRequests.decrementAndGet();
        this.fragment.sendRefreshMessage();
    }

    @Override
    public final void onResponse(XMPPNode xMPPNode) {
        process((Iq) xMPPNode);
    }

    @Override
    public final void onError(XMPPNode xMPPNode) {
        super.onError((Iq) xMPPNode);
        this.fragment.pendingRequests.decrementAndGet();
        this.fragment.sendRefreshMessage();
    }
}
