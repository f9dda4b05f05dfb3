/*
 * Shows the empty view on the UI thread for setEmpty. The page-list tab (2) gets its own message
 * resource, and the other tabs share one.
 */
package com.meltavex.mini.android.friends.at;

class AtFriendsFragment$14 implements Runnable {
    private AtFriendsFragment fragment;

    AtFriendsFragment$14(AtFriendsFragment atFriendsFragment) {
        this.fragment = atFriendsFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.emptyErrorView.show(2131231235, this.fragment.currentTab == 2 ? 2131755551 : 2131756473);
    }
}
