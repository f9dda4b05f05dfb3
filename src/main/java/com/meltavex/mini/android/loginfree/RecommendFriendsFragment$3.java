/*
 * Toggles the fragment's progress bar according to show. Showing happens only if hasProgressBar
 * reports one, and hiding only if isProgressBarShowing reports it visible, so a fragment without a
 * progress bar is never asked to show one.
 */
package com.meltavex.mini.android.loginfree;

class RecommendFriendsFragment$3 implements Runnable {
    private boolean show;
    RecommendFriendsFragment fragment;

    RecommendFriendsFragment$3(final RecommendFriendsFragment recommendFriendsFragment, boolean show) {
        this.fragment = recommendFriendsFragment;
        this.show = show;
    }

    @Override
    public void run() {
        if (this.show) {
            if (this.fragment.hasProgressBar()) {
                this.fragment.showProgressBar();
            }
        } else if (this.fragment.isProgressBarShowing()) {
            this.fragment.dismissProgressBar();
        }
    }
}
