/*
 * Runs on the UI thread after a successful score-list response and applies it to the fragment's
 * shared fields and views.
 */
package com.meltavex.mini.android.newsfeed.interaction;

import com.meltavex.mini.utils.json.JsonObject;

class FeedGameInteractionFragment$1$1 implements Runnable {
    private JsonObject response;
    private FeedGameInteractionFragment$1 responseHandler;

    FeedGameInteractionFragment$1$1(FeedGameInteractionFragment$1 o, JsonObject object) {
        this.responseHandler = o;
        this.response = object;
    }

    @Override
    public void run() {
        // When "count" is absent, totalCount keeps its previous value, which starts at 0.
        if (this.response.containsKey("count")) {
            this.responseHandler.fragment.totalCount = (int) this.response.getNum("count");
        }
        // A zero or negative total only ends the refresh spinner; rows already shown stay, and the
        // "no result" state appears only when nothing was ever loaded.
        if (this.responseHandler.fragment.totalCount <= 0) {
            this.responseHandler.fragment.listView.refreshComplete();
            if (this.responseHandler.fragment.gameLikeList.size() <= 0) {
                this.responseHandler.fragment.showEmptyState(false);
                return;
            }
            return;
        }
        if (this.responseHandler.fragment.callbackFragment != null) {
            this.responseHandler.fragment.callbackFragment.updateCount(2, this.responseHandler.fragment.totalCount);
        }
        // Parsing must come first, because it rebuilds topThreeList and restList, which the next
        // two steps read.
        this.responseHandler.fragment.handleLikeResponse(this.response);
        this.responseHandler.fragment.topThreeView.setData(this.responseHandler.fragment.buildTopThreeData(), 1);
        // Only a first-page response replaces the adapter's items and ends the refresh.
        if (this.responseHandler.fragment.isFirstPage) {
            this.responseHandler.fragment.adapter.setItems(this.responseHandler.fragment.restList);
            this.responseHandler.fragment.listView.refreshComplete();
        }
    }
}
