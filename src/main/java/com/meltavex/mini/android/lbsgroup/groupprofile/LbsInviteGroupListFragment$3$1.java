/*
 * Posted to the UI thread to switch the fragment's list view into its refreshing state before the
 * groups are requested.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

class LbsInviteGroupListFragment$3$1 implements Runnable {
    private LbsInviteGroupListFragment$3 owner;

    LbsInviteGroupListFragment$3$1(LbsInviteGroupListFragment$3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.fragment.listView.prepareRefresh();
    }
}
