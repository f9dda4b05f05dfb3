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
        super.onRecvErrorNode(iq);
    }

    @Override
    public final void onRecvSuccess(Iq iq) {
        // super.onRecvSuccess runs before roomId and members are read. The redraw goes through
        // roomInfoHandler rather than touching the adapter here.
        super.onRecvSuccess(iq);
        this.fragment.dataHolder.updateDisGroupMembers(this.roomId, this.members);
        this.fragment.roomInfoHandler.obtainMessage().sendToTarget();
    }

    @Override
    public final void onRecvNode(XMPPNode node) {
        onRecvSuccess((Iq) node);
    }
}
