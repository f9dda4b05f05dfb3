/*
 * Runnable posted by loadFriendsAsync onto the UI thread. On a first, non-refresh load it shows
 * the progress bar and hides the letter index, and it then always calls loadData.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

class ShiledFriendListFragement$1 implements Runnable {
    private ShiledFriendListFragement fragment;

    ShiledFriendListFragement$1(ShiledFriendListFragement fragement) {
        fragment = fragement;
    }

    @Override
    public void run() {
        if (fragment.hasProgressBar() && !fragment.isRefreshing && fragment.shouldAnimateLoad) {
            fragment.showProgressBar();
            fragment.layoutHolder.letterListView.setVisibility(View.GONE);
        }
        fragment.loadData();
    }
}
