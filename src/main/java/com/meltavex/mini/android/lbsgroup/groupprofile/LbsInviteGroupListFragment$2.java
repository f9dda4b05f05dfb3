/*
 * Pull-to-refresh listener for the group list. A pull down puts the list into its refreshing state
 * and asks the fragment's background handler to reload the groups.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

class LbsInviteGroupListFragment$2 implements ScrollOverListView$OnPullDownListener {
    private LbsInviteGroupListFragment fragment;

    LbsInviteGroupListFragment$2(LbsInviteGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.listView.prepareRefresh();
        // Code 1 is the reload request acted on by the background handler.
        this.fragment.mHandler.sendEmptyMessage(1);
    }

    /**
     * Scrolling past the end starts no load.
     */
    @Override
    public final void onMore() {
    }
}
