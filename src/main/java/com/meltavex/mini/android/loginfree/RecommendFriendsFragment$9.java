/*
 * Shows or hides the list view's footer according to the flag given at construction; it calls the
 * setter without checking the footer's current state.
 */
package com.meltavex.mini.android.loginfree;

class RecommendFriendsFragment$9 implements Runnable {
    private boolean show;
    private RecommendFriendsFragment fragment;

    RecommendFriendsFragment$9(RecommendFriendsFragment recommendFriendsFragment, boolean show) {
        this.fragment = recommendFriendsFragment;
        this.show = show;
    }

    @Override
    public void run() {
        if (this.show) {
            this.fragment.listView.setShowFooter();
        } else {
            this.fragment.listView.setHideFooter();
        }
    }
}
