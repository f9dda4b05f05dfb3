/*
 * Restores the list's loading state on the UI thread when a response has no record list, then
 * swaps the list for the error or blank view.
 */
package com.meltavex.mini.android.newsfeed.interaction;

import com.meltavex.mini.utils.json.JsonObject;

class FeedContributionInteractionFragment$1$2 implements Runnable {
    private FeedContributionInteractionFragment$1 responseHandler;
    private final JsonObject jsonObject;

    FeedContributionInteractionFragment$1$2(FeedContributionInteractionFragment$1 feedContributionInteractionFragment$1,
                                            JsonObject jsonObject) {
        this.responseHandler = feedContributionInteractionFragment$1;
        this.jsonObject = jsonObject;
    }

    @Override
    public void run() {
        if (this.responseHandler.fragment.isProgressBarShowing()) {
            this.responseHandler.fragment.dismissProgressBar();
        }
        // Only a pull-to-refresh has a refresh indicator to close, while the load-more state is
        // cleared in both cases.
        if (this.responseHandler.fragment.refreshing) {
            this.responseHandler.fragment.listView.refreshComplete();
        }
        this.responseHandler.fragment.listView.notifyLoadMoreComplete();
        // Error code 1306 shows the blank view instead of the error view.
        this.responseHandler.fragment.showError(
                jsonObject.getNum("error_code") != 1306L);
    }
}
