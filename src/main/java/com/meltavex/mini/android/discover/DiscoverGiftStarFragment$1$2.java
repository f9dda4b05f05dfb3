/*
 * UI-thread follow-up to a failed rank response: stops the progress, pull-down and load-more
 * indicators but leaves the adapter's rows as they were.
 */
package com.meltavex.mini.android.discover;

class DiscoverGiftStarFragment$1$2 implements Runnable {
    private DiscoverGiftStarFragment$1 outer;

    DiscoverGiftStarFragment$1$2(DiscoverGiftStarFragment$1 discoverGiftStarFragment$1) {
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
        this.outer.fragment.listView.notifyLoadMoreComplete();
        // Shows the error view only when starList is still empty.
        this.outer.fragment.updateEmptyState(true);
    }
}
