/*
 * Carries the isFriend flag from the relation response and posts RewardLikeFragment$5$1$1 through
 * the fragment's runOnUiThread, where the row update happens.
 */
package com.meltavex.mini.android.reward.like;

class RewardLikeFragment$5$1 implements Runnable {
    final RewardLikeFragment$5 response;
    final boolean isFriend;

    RewardLikeFragment$5$1(RewardLikeFragment$5 response, boolean isFriend) {
        this.response = response;
        this.isFriend = isFriend;
    }

    @Override
    public void run() {
        this.response.fragment.runOnUiThread(new RewardLikeFragment$5$1$1(this));
    }
}
