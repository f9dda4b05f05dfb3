/*
 * Runs on the UI thread after a failed ranking response and ends the spinner and any refresh or
 * load-more state.
 */
package com.meltavex.mini.android.like.likeRanking;

class LikeRankingFragment$6$2 implements Runnable {
    private LikeRankingFragment$6 owner;

    LikeRankingFragment$6$2(LikeRankingFragment$6 like) {
        owner = like;
    }
    @Override
    public void run() {
        if (owner.fragment.hasProgressBar() && owner.fragment.isProgressBarShowing()) {
            owner.fragment.dismissProgressBar();
        }

        if (owner.fragment.refreshing) {
            owner.fragment.pagerHolders.get(owner.fragment.topTabAdapter.selectedPosition).listView.refreshComplete();
        }
        owner.fragment.pagerHolders.get(owner.fragment.topTabAdapter.selectedPosition).listView.notifyLoadMoreComplete();

        // loadFailed is true, so an empty list shows the error view and hides the footer. The page
        // counter is left as it was, so a retry asks for the same page.
        owner.fragment.updateFooterState(true, owner.fragment.refreshing);
    }
}
