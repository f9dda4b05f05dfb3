/*
 * Runs on the UI thread from refreshAdapter. It rebuilds the friend adapter's data, dismisses the
 * progress bar if it is still showing, then updates the section letters for the index.
 */
package com.meltavex.mini.android.friends;

class ShiledFriendListFragement$6 implements Runnable {
    private ShiledFriendListFragement fragment;

    ShiledFriendListFragement$6(ShiledFriendListFragement fragement) {
        fragment = fragement;
    }

    @Override
    public void run() {
        fragment.friendAdapter.refreshData();
        if (fragment.isProgressBarShowing()) {
            fragment.dismissProgressBar();
        }
        fragment.updateSectionChars();
    }
}
