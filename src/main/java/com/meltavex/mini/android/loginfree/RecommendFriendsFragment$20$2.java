/*
 * An empty task, posted by the reply handler when Methods.noError fails.
 */
package com.meltavex.mini.android.loginfree;

class RecommendFriendsFragment$20$2 implements Runnable {
    RecommendFriendsFragment$20$2(final RecommendFriendsFragment$20 handler) {
    }

    @Override
    public void run() {
    }
}
