/*
 * Runs on the UI thread after the score-list request fails; it ends the refresh and shows the
 * network error only when no rows are loaded.
 */
package com.meltavex.mini.android.newsfeed.interaction;

class FeedGameInteractionFragment$1$2 implements Runnable {
    private FeedGameInteractionFragment$1 responseHandler;

    FeedGameInteractionFragment$1$2(FeedGameInteractionFragment$1 o) {
        this.responseHandler = o;
    }

    @Override
    public void run() {
        this.responseHandler.fragment.listView.refreshComplete();
        if (this.responseHandler.fragment.gameLikeList.size() <= 0) {
            this.responseHandler.fragment.showEmptyState(true);
        }
    }
}
