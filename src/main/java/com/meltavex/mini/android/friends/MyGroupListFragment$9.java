package com.meltavex.mini.android.friends;

import com.meltavex.mobile.android.network.talk.actions.action.responsable.QueryRoomInfo;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

/**
 * Reply handler for one disGroup chat room's info.
 */
class MyGroupListFragment$9 extends QueryRoomInfo {
    private MyGroupListFragment fragment;

    MyGroupListFragment$9(MyGroupListFragment fragment) {
        this.fragment = fragment;
    }

    private void handleError(Iq iq) {
        super.onError(iq);
    }

    @Override
    public final void process(Iq iq) {
        // super.process runs before room and contacts are read. The redraw goes through
        // roomInfoHandler rather than touching the adapter here.
        super.process(iq);
        this.fragment.dataHolder.updateDisGroupMembers(this.room, this.contacts);
        this.fragment.roomInfoHandler.obtainMessage().sendToTarget();
    }

    @Override
    public final void onResponse(XMPPNode node) {
        process((Iq) node);
    }
}
