/*
 * Runnable queued by loadFriendsAsync. On a first load that is not a refresh, it shows the
 * progress bar and hides the letter index; in every case it then calls loadData.
 */
package com.meltavex.mini.android.friends.blacklist;

import android.view.View;

class AddToBlackListFragment$1 implements Runnable {
    private AddToBlackListFragment fragment;

    AddToBlackListFragment$1(AddToBlackListFragment addToBlackListFragment) {
        this.fragment = addToBlackListFragment;
    }

    @Override
    public void run() {
        if (this.fragment.hasProgressBar() && !this.fragment.refreshing && this.fragment.firstLoad) {
            this.fragment.showProgressBar();
            this.fragment.layoutHolder.letterListView.setVisibility(View.GONE);
        }
        this.fragment.loadData();
    }
}
