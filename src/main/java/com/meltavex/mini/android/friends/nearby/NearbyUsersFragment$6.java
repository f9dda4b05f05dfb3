/*
 * Runnable that switches the fragment's empty/error view to its network-error state; $10 posts it
 * to the UI thread when locating fails.
 */
package com.meltavex.mini.android.friends.nearby;

class NearbyUsersFragment$6 implements Runnable {
    private NearbyUsersFragment fragment;

    NearbyUsersFragment$6(NearbyUsersFragment nearbyUsersFragment) {
        this.fragment = nearbyUsersFragment;
    }

    @Override
    public void run() {
        this.fragment.emptyErrorView.showNetworkError();
    }
}
