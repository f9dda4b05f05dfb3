/*
 * Posted to the UI thread by reloadCurrentTab on animation start and on pull-to-refresh.
 */
package com.meltavex.mini.android.friends.at;

import android.view.View;

class AtFriendsFragment$9 implements Runnable {
    private AtFriendsFragment fragment;

    AtFriendsFragment$9(AtFriendsFragment atFriendsFragment) {
        this.fragment = atFriendsFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Only a normal load shows the progress bar and hides the letter index; a pull-to-refresh
        // skips both. The tab's load starts in either case.
        if (this.fragment.hasProgressBar() && !this.fragment.forceRefresh) {
            this.fragment.showProgressBar();
            this.fragment.layoutHolder.letterListView.setVisibility(View.GONE);
        }
        this.fragment.dispatchTabLoad();
    }
}
