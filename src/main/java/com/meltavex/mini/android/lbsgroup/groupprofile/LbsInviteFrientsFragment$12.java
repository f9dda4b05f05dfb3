package com.meltavex.mini.android.lbsgroup.groupprofile;

/**
 * Posted after each load to reset the screen: clearing the search text fires the search watcher's
 * empty branch, the selection bar is shown, the list adapter rebuilds, any progress bar is
 * dismissed and refreshListView toggles the empty view.
 */
class LbsInviteFrientsFragment$12 implements java.lang.Runnable {
    private LbsInviteFrientsFragment fragment;

    LbsInviteFrientsFragment$12(LbsInviteFrientsFragment cf) {
        fragment = cf;
    }

    public void run() {
        fragment.searchEdit.setText("");
        fragment.selectedContainer.setVisibility(android.view.View.VISIBLE);
        fragment.friendAdapter.refreshData();
        if (fragment.isProgressBarShowing()) {
            fragment.dismissProgressBar();
        }
        fragment.refreshListView();
    }
}
