/*
 * UI-thread follow-up to a successful rank response: stops the progress and pull-down indicators,
 * shows the parsed stars and ends paging.
 */
package com.meltavex.mini.android.discover;

class DiscoverGiftStarFragment$1$1 implements Runnable {
    private DiscoverGiftStarFragment$1 outer;

    DiscoverGiftStarFragment$1$1(DiscoverGiftStarFragment$1 discoverGiftStarFragment$1) {
        this.outer = discoverGiftStarFragment$1;
    }

    @Override
    public void run() {
        if (this.outer.fragment.hasProgressBar() && this.outer.fragment.isProgressBarShowing()) {
            this.outer.fragment.dismissProgressBar();
        }
        if (this.outer.fragment.isRefreshing) {
            this.outer.fragment.listView.refreshComplete();
        }
        // setItems copies starList into the adapter, so the rows change only here, not when
        // parseStarList edits the list.
        this.outer.fragment.rankAdapter.setItems(this.outer.fragment.starList);
        this.outer.fragment.listView.setShowFooterNoMoreComments();
        this.outer.fragment.listView.notifyLoadMoreComplete();
        this.outer.fragment.updateEmptyState(false);
    }
}
