/*
 * Handles the room info reply for one discussion group; queryRoomInfo creates one instance per
 * room.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mobile.android.network.talk.actions.action.responsable.QueryRoomInfo;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

/**
 * After super.process, room and contacts are pushed to the data holder. The repaint is posted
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
        super.onError(iq);
    }

    @Override
    public final void onResponse(XMPPNode node)
    {
        process((Iq) node);
    }

    @Override
    public final void process(Iq iq)
    {
        super.process(iq);
        fragment.dataHolder.updateDisGroupMembers(room, contacts);
        // $21 answers any message with notifyDataSetChanged, so an empty message is enough. The
        // redraw runs on the thread whose looper notifyHandler was created with, which is the
        // thread that built the fragment.
        fragment.notifyHandler.obtainMessage().sendToTarget();
    }
}
