/*
 * Runs on the UI thread after a successful ranking response and updates the selected tab's list,
 * footer and empty view. appendPersons has already filled personList on the response thread.
 */
package com.meltavex.mini.android.like.likeRanking;

class LikeRankingFragment$6$1 implements Runnable {
    private LikeRankingFragment$6 owner;
    private boolean hasMore;

    LikeRankingFragment$6$1(LikeRankingFragment$6 like, boolean more) {
        owner = like;
        hasMore = more;
    }
    @Override
    public void run() {
        // Moves to the next page only on success, so the next load-more asks for the page after
        // the one just shown.
        owner.fragment.pagerHolders.get(owner.fragment.topTabAdapter.selectedPosition).page++;

        // Hides the spinner that a first load or a scope change showed, if it is still visible.
        if (owner.fragment.hasProgressBar() && owner.fragment.isProgressBarShowing()) {
            owner.fragment.dismissProgressBar();
        }

        // Only a pull-to-refresh or a scope change leaves the list in its refreshing state, so
        // only that path needs to end it.
        if (owner.fragment.refreshing) {
            owner.fragment.pagerHolders.get(owner.fragment.topTabAdapter.selectedPosition).listView.refreshComplete();
        }
        owner.fragment.pagerHolders.get(owner.fragment.topTabAdapter.selectedPosition).adapter
                .setTabData(owner.fragment.pagerHolders.get(owner.fragment.topTabAdapter.selectedPosition).personList, owner.fragment.topTabAdapter.selectedPosition);

        // The server's hasMore flag chooses between a load-more footer and the no-more footer.
        if (hasMore) {
            owner.fragment.pagerHolders.get(owner.fragment.topTabAdapter.selectedPosition).listView.setShowFooter();
        } else {
            owner.fragment.pagerHolders.get(owner.fragment.topTabAdapter.selectedPosition).listView.setShowFooterNoMoreComments();
        }

        owner.fragment.pagerHolders.get(owner.fragment.topTabAdapter.selectedPosition).listView.notifyLoadMoreComplete();
        // loadFailed is false, so an empty list shows the no-data message rather than the error
        // view.
        owner.fragment.updateFooterState(false, owner.fragment.refreshing);
    }
}
