/*
 * Shows the fragment's progressDialog when run, without first checking whether it is already
 * showing.
 */
package com.meltavex.mini.android.loginfree;

class RecommendFriendsFragment$19 implements Runnable {
    private RecommendFriendsFragment fragment;

    RecommendFriendsFragment$19(RecommendFriendsFragment recommendFriendsFragment) {
        this.fragment = recommendFriendsFragment;
    }

    @Override
    public void run() {
        this.fragment.progressDialog.show();
    }
}
