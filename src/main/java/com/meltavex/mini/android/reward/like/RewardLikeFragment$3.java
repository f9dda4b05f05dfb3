/*
 * Runnable that setFooterShown posts to show or hide the list footer on the UI thread.
 */
package com.meltavex.mini.android.reward.like;

class RewardLikeFragment$3 implements Runnable {
    private RewardLikeFragment fragment;
    private boolean show;

    RewardLikeFragment$3(RewardLikeFragment rewardLikeFragment, boolean show) {
        this.fragment = rewardLikeFragment;
        this.show = show;
    }

    @Override
    public void run() {
        if (this.show) {
            this.fragment.listView.setShowFooter();
            // Reset only on the show path; the hide path leaves isLoadingMore as it was.
            this.fragment.listView.isLoadingMore = false;
            return;
        }
        this.fragment.listView.setHideFooter();
    }
}
