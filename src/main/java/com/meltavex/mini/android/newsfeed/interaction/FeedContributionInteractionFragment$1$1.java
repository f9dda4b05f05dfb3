/*
 * Applies a successful page response to the fragment's views on the UI thread, reading lists that
 * the response handler has already rebuilt. It advances the page counter and clears the progress
 * bar. It then shows the blank view when nothing is held, redraws the header and list after a
 * refresh, or appends the new page after a load-more.
 */
package com.meltavex.mini.android.newsfeed.interaction;

import java.util.List;

class FeedContributionInteractionFragment$1$1 implements Runnable {
    private FeedContributionInteractionFragment$1 responseHandler;
    private final List list;
    private final int hasMore;

    FeedContributionInteractionFragment$1$1(FeedContributionInteractionFragment$1 feedContributionInteractionFragment$1,
                                            List list, int i) {
        this.responseHandler = feedContributionInteractionFragment$1;
        this.list = list;
        hasMore = i;
    }

    @Override
    public void run() {
        // The counter rises even when the page is empty, so the next load-more asks for the
        // following page.
        this.responseHandler.fragment.pageIndex = this.responseHandler.fragment.pageIndex+1;
        if (this.responseHandler.fragment.isProgressBarShowing()) {
            this.responseHandler.fragment.dismissProgressBar();
        }
        // allList holds every entry received so far, so an empty result shows the blank view
        // (false), not the failure view.
        if ((this.responseHandler.fragment.allList == null) || (this.responseHandler.fragment.allList.size() == 0)) {
            this.responseHandler.fragment.showError(false);
        } else {
            // After a refresh the header and list are rebuilt from the split lists; otherwise only
            // this page's entries are appended.
            if (this.responseHandler.fragment.refreshing) {
                this.responseHandler.fragment.topThreeView.setData(
                        this.responseHandler.fragment.buildTopThreeData(), 1);
                this.responseHandler.fragment.adapter.setData(responseHandler.fragment.restList);
                this.responseHandler.fragment.listView.refreshComplete();
            } else {
                this.responseHandler.fragment.adapter.appendData(list);
                this.responseHandler.fragment.adapter.notifyDataSetChanged();
            }
            // A has_more value of exactly 1 keeps the load-more footer; any other value hides it.
            if (hasMore == 1) {
                this.responseHandler.fragment.listView.setShowFooter();
            } else {
                this.responseHandler.fragment.listView.setHideFooter();
            }
            this.responseHandler.fragment.listView.notifyLoadMoreComplete();
        }
    }
}
