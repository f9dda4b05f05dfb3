/*
 * Runs on the UI thread when the groups response is not a JSON object. It ends the refresh without
 * touching the list data, and shows the empty message only if no groups are held.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

class LbsInviteGroupListFragment$4$3 implements Runnable {
    private LbsInviteGroupListFragment$4 owner;

    LbsInviteGroupListFragment$4$3(LbsInviteGroupListFragment$4 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.fragment.showNormalBar();
        this.owner.fragment.listView.refreshComplete();
        if (this.owner.fragment.groupItems.size() == 0) {
            this.owner.fragment.errorView.show(2131231235, 2131756127);
        }
    }
}
