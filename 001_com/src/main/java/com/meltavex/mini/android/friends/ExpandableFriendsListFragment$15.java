package com.meltavex.mini.android.friends;

import com.meltavex.mobile.android.network.talk.actions.action.responsable.QueryRoomInfo;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

/**
 * After super.handle, roomId and memberList are pushed to the data holder. The repaint is posted
 * through notifyHandler.
 */
class ExpandableFriendsListFragment$15 extends QueryRoomInfo
{
    private ExpandableFriendsListFragment fragment;

    ExpandableFriendsListFragment$15(ExpandableFriendsListFragment owner)
    {
        fragment = owner;
    }

    private void handleErrorNode(Iq iq)
    {
        super.onRecvErrorNode(iq);
    }

    @Override
    public final void onRecvNode(XMPPNode node)
    {
        handle((Iq)node);
    }

    @Override
    public final void handle(Iq iq)
    {
        super.handle(iq);
        fragment.dataHolder.updateDisGroupMembers(roomId, memberList);
        fragment.notifyHandler.obtainMessage().sendToTarget();
    }
}
