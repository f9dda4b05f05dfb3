/*
 * Posted 10 ms after updateSelectedView resizes the selected-friends grid, it scrolls the strip to
 * the grid's right edge, where the latest pick and the placeholder sit.
 */
package com.meltavex.mini.android.friends;

class ShiledFriendListFragement$10 implements Runnable {
    private ShiledFriendListFragement fragment;

    ShiledFriendListFragement$10(ShiledFriendListFragement fragement) {
        fragment = fragement;
    }

    @Override
    public void run() {
        fragment.selectedScrollView.smoothScrollTo(fragment.selectedGridView.getRight(), 0);
    }
}
