/*
 * Runnable that hides the fragment's empty/error view; because it touches a view, it must run on
 * the UI thread.
 */
package com.meltavex.mini.android.friends.nearby;

class NearbyUsersFragment$5 implements Runnable {
    private NearbyUsersFragment fragment;

    NearbyUsersFragment$5(NearbyUsersFragment nearbyUsersFragment) {
        this.fragment = nearbyUsersFragment;
    }

    @Override
    public void run() {
        this.fragment.emptyErrorView.hide();
    }
}
