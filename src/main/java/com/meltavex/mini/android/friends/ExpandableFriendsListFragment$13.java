/*
 * Response action for the discussion group query that queryGroupList sends. On success it parses
 * the reply into disGroupList, fills group 0, marks the group loaded and calls afterLoading, then
 * asks for each group's room details through queryRoomInfo. On error it marks the group loaded
 * with an error and a null message, so afterLoading can still finish.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mobile.android.network.talk.actions.action.responsable.QueryGroupList;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

import java.util.ArrayList;

class ExpandableFriendsListFragment$13 extends QueryGroupList
{
    private ExpandableFriendsListFragment fragment;
    private boolean isRefresh;

    ExpandableFriendsListFragment$13(ExpandableFriendsListFragment owner, boolean refresh)
    {
        fragment = owner;
        isRefresh = refresh;
    }

    private void handleErrorNode(Iq iq)
    {
        new StringBuilder("getDisGroupListFromNet onError = ").append(iq.toString());
        fragment.disGroupLoaded = true;
        fragment.disGroupError = true;
        fragment.dataHolder.updateGroup0(fragment.disGroupList, true);
        fragment.disGroupErrorMsg = null;
        fragment.afterLoading(isRefresh);
    }

    @Override
    public final void process(Iq iq)
    {
        super.process(iq);
        fragment.disGroupList = ((ArrayList)ExpandableFriendsDataHolder.parseDisGroupNode(iq));
        // A null parse result leaves group 0 untouched but still counts the group as loaded.
        if (fragment.disGroupList != null)
            fragment.dataHolder.updateGroup0(fragment.disGroupList, false);
        fragment.disGroupLoaded = true;
        fragment.afterLoading(isRefresh);
        // Room queries start only after afterLoading. Their replies update the members later
        // through $15 and notifyHandler, and queryRoomInfo skips items whose chatRoom is null.
        if (fragment.disGroupList != null)
        for (FriendItem item : fragment.disGroupList)
        {
            ExpandableFriendsListFragment.queryRoomInfoFor(fragment, item.chatRoom);
        }
    }

    @Override
    public final void onResponse(XMPPNode node)
    {
        process((Iq) node);
    }

    @Override
    public final void onError(XMPPNode node)
    {
        Iq iq = (Iq)node;
        new StringBuilder("getDisGroupListFromNet onError = ").append(iq.toString());
        fragment.disGroupLoaded = true;
        fragment.disGroupError = true;
        fragment.dataHolder.updateGroup0(fragment.disGroupList, true);
        fragment.disGroupErrorMsg = null;
        fragment.afterLoading(isRefresh);
    }
}
