/*
 * Runnable that dismisses the fragment's loading indicator through its owner's fragment reference;
 * it is meant to be posted to the UI thread.
 */
package com.meltavex.mini.android.friends.nearby;

class NearbyUsersFragment$8$1 implements Runnable {
    private NearbyUsersFragment$8 owner;

    NearbyUsersFragment$8$1(NearbyUsersFragment$8 nearbyUsersFragment$8) {
        this.owner = nearbyUsersFragment$8;
    }

    @Override
    public void run() {
        this.owner.fragment.dismissLoading();
    }
}
