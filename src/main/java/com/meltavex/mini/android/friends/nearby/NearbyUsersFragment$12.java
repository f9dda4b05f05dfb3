/*
 * Runnable that smoothly scrolls the tab scroll view horizontally to the tab container's right
 * edge, with the vertical offset kept at 0.
 */
package com.meltavex.mini.android.friends.nearby;

class NearbyUsersFragment$12 implements Runnable {
    private NearbyUsersFragment fragment;

    NearbyUsersFragment$12(NearbyUsersFragment nearbyUsersFragment) {
        this.fragment = nearbyUsersFragment;
    }

    @Override
    public void run() {
        this.fragment.tabScrollView.smoothScrollTo(this.fragment.tabContainer.getRight(), 0);
    }
}
