/*
 * An empty task; run has no effect, and the constructor argument is dropped.
 */
package com.meltavex.mini.android.loginfree;

class RecommendFriendsFragment$5 implements Runnable {
    RecommendFriendsFragment$5(final RecommendFriendsFragment recommendFriendsFragment) {
    }

    @Override
    public void run() {
    }
}
