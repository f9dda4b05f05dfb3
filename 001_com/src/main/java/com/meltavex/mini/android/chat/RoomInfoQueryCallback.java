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
        super.onFailure(iq);
        this.fragment.pendingRequests.decrementAndGet();
        this.fragment.sendRefreshMessage();
    }

    /**
     * Success and failure both count down, so one failing room does not keep the refresh open.
     * Every answer re-checks the counter.
     */
    public final void handle(Iq iq) {
        super.handle(iq);
        this.fragment.pendingRequests.decrementAndGet();
        this.fragment.sendRefreshMessage();
    }

    public final void onSuccess(XMPPNode xMPPNode) {
        handle((Iq) xMPPNode);
    }

    public final void onFailure(XMPPNode xMPPNode) {
        super.onFailure((Iq) xMPPNode);
        this.fragment.pendingRequests.decrementAndGet();
        this.fragment.sendRefreshMessage();
    }
}
