/*
 * Runnable that makes the fragment's clear-location view clickable again, reaching the fragment
 * through its owner's outer reference.
 */
package com.meltavex.mini.android.friends.nearby;

class NearbyUsersFragment$8$2$1 implements Runnable {
    private NearbyUsersFragment$8$2 owner;

    NearbyUsersFragment$8$2$1(NearbyUsersFragment$8$2 nearbyUsersFragment$8$2) {
        this.owner = nearbyUsersFragment$8$2;
    }

    @Override
    public void run() {
        this.owner.outer.fragment.clearLocationView.setClickable(true);
    }
}
