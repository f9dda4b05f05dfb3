/*
 * UI-thread step that refreshListOnUi posts after each change to the loaded data.
 */
package com.meltavex.mini.android.friends.at;

import android.view.View;

class AtFriendsFragment$12 implements Runnable {
    private AtFriendsFragment fragment;

    AtFriendsFragment$12(AtFriendsFragment atFriendsFragment) {
        this.fragment = atFriendsFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.fragment.isProgressBarShowing()) {
            this.fragment.dismissProgressBar();
        }
        // init marks the selected ids in checkedUidMap again before the adapter reloads, so ticks
        // survive a list swap.
        this.fragment.init();
        this.fragment.friendAdapter.refreshData();
        this.fragment.updateSectionChars();
        // An empty list keeps the letter index hidden.
        if (this.fragment.friendAdapter.getCount() <= 0) {
            this.fragment.layoutHolder.letterListView.setVisibility(View.INVISIBLE);
        }
    }
}
