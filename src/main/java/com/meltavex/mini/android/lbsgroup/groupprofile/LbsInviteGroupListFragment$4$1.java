package com.meltavex.mini.android.lbsgroup.groupprofile;

/**
 * Success path on the UI thread. setData copies groupItems into the adapter's own list, so later
 * clears of groupItems don't change the shown rows until the next setData.
 */
class LbsInviteGroupListFragment$4$1 implements Runnable {
    private LbsInviteGroupListFragment$4 owner;

    LbsInviteGroupListFragment$4$1(LbsInviteGroupListFragment$4 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.fragment.adapter.setData(this.owner.fragment.groupItems);
        this.owner.fragment.showNormalBar();
        this.owner.fragment.listView.refreshComplete();
        // An empty result, for example when the only joined group is the current one, shows the
        // empty message. Otherwise any earlier empty or error view is hidden.
        if (this.owner.fragment.groupItems.size() == 0) {
            this.owner.fragment.errorView.show(2131231235, 2131756127);
        } else {
            this.owner.fragment.errorView.hide();
        }
    }
}
