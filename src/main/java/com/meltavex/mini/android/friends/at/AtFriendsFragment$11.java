/*
 * Runs on the UI thread when hideLoadingState posts it before a network request.
 */
package com.meltavex.mini.android.friends.at;

import android.view.View;

class AtFriendsFragment$11 implements Runnable {
    private AtFriendsFragment fragment;

    AtFriendsFragment$11(AtFriendsFragment atFriendsFragment) {
        this.fragment = atFriendsFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A pull-to-refresh (forceRefresh) shows no progress bar, but the letter index is hidden
        // in both cases.
        if (!this.fragment.isProgressBarShowing() && !this.fragment.forceRefresh) {
            this.fragment.showProgressBar();
        }
        this.fragment.layoutHolder.letterListView.setVisibility(View.INVISIBLE);
    }
}
