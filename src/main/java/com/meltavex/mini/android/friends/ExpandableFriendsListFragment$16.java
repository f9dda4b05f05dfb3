/*
 * Request wrapper that sends one room info query with $15 as its response handler. queryRoomInfo
 * builds one per room and calls send on it, and status changes are ignored.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class ExpandableFriendsListFragment$16 extends IqNodeMessage
{
    private ExpandableFriendsListFragment fragment;

    ExpandableFriendsListFragment$16(ExpandableFriendsListFragment owner, Iq iq, ResponseActionHandler handler)
    {
        super(iq, handler);
    }

    @Override
    public final void onStatusChanged(int status)
    {
    }
}
