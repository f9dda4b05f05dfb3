/*
 * Listener for the disGroup list query sent by requestDisGroupList. A reply is parsed into
 * disGroupItems and placed in the data holder; then disGroupLoaded is set, afterLoading is called
 * and one room-info query is sent per item. An error reply marks the load as failed instead.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mobile.android.network.talk.actions.action.responsable.QueryGroupList;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class MyGroupListFragment$7 extends QueryGroupList {
    private MyGroupListFragment fragment;
    private boolean refresh;

    MyGroupListFragment$7(MyGroupListFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.refresh = isRefresh;
    }

    /**
     * Runs the same steps as onError.
     */
    private void handleError(Iq iq) {
        new StringBuilder("getDisGroupListFromNet onError = ").append(iq.toString());
        this.fragment.disGroupLoaded = true;
        this.fragment.disGroupError = true;
        this.fragment.dataHolder.updateGroup0(this.fragment.disGroupItems, true);
        this.fragment.disGroupErrorMsg = null;
        this.fragment.afterLoading(this.refresh);
    }

    @Override
    public final void process(Iq iq) {
        super.process(iq);
        // A null parse result leaves the holder unchanged but still counts as a successful load.
        this.fragment.disGroupItems = ExpandableFriendsDataHolder.parseDisGroupNode(iq);
        if (this.fragment.disGroupItems != null) {
            this.fragment.dataHolder.updateGroup0(this.fragment.disGroupItems, false);
        }
        this.fragment.disGroupLoaded = true;
        this.fragment.afterLoading(this.refresh);
        // Room-info queries go out after afterLoading, so the list can be drawn before $9 fills in
        // the members.
        if (this.fragment.disGroupItems != null) {
            for (FriendItem friendItem : this.fragment.disGroupItems) {
                this.fragment.queryRoomInfo(friendItem.chatRoom);
            }
        }
    }

    @Override
    public final void onResponse(XMPPNode node) {
        process((Iq) node);
    }

    @Override
    public final void onError(XMPPNode node) {
        Iq iq = (Iq) node;
        new StringBuilder("getDisGroupListFromNet onError = ").append(iq.toString());
        this.fragment.disGroupLoaded = true;
        this.fragment.disGroupError = true;
        this.fragment.dataHolder.updateGroup0(this.fragment.disGroupItems, true);
        // The error message is null, so when only this load failed, getErrorMsg returns null.
        this.fragment.disGroupErrorMsg = null;
        this.fragment.afterLoading(this.refresh);
    }
}
