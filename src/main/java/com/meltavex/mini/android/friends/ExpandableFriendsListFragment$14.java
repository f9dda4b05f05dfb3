/*
 * Sends the discussion group query with $13 as its handler and watches its delivery status. Status
 * 3 or 5 counts as failure: the group is marked loaded with an error and a fixed retry-later
 * message, and group 0 is redrawn as failed before afterLoading runs.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class ExpandableFriendsListFragment$14 extends IqNodeMessage
{
    private ExpandableFriendsListFragment fragment;
    private boolean isRefresh;

    ExpandableFriendsListFragment$14(ExpandableFriendsListFragment owner, Iq iq, ResponseActionHandler handler, boolean refresh)
    {
        super(iq, handler);
        fragment = owner;
        isRefresh = refresh;
    }

    @Override
    public final void onStatusChanged(int status)
    {
        if ((status == 3) || (status == 5))
        {
            fragment.disGroupLoaded = true;
            fragment.disGroupError = true;
            fragment.disGroupErrorMsg = "加载讨论组出错，请稍后重试";
            fragment.dataHolder.updateGroup0(fragment.disGroupList, true);
            fragment.afterLoading(isRefresh);
        }
    }
}
