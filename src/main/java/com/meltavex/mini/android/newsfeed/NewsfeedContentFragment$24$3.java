/*
 * UI-thread handler for a failed feed response, posted by $24 with the response JSON. For general
 * errors it resets loading state and shows an error footer with titleText. It then shows the empty
 * image and text when no events exist, or hides the empty view and updates the tips layout so the
 * loaded events stay in view.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class NewsfeedContentFragment$24$3 implements Runnable {
    private NewsfeedContentFragment$24 response;
    private JsonObject json;

    NewsfeedContentFragment$24$3(NewsfeedContentFragment$24 response, JsonObject jsonObject) {
        this.response = response;
        this.json = jsonObject;
    }

    @Override
    public void run() {
        // Non-general errors only reset the state with pauseRefresh; no footer or empty view is
        // shown.
        if (Methods.isGeneralError(this.json)) {
            if (this.response.fragment.isProgressBarShowing()) {
                this.response.fragment.dismissProgressBar();
            }
            this.response.fragment.pauseRefresh(true);
            this.response.fragment.feedListView.showErrorFooter(this.response.fragment.titleText);
            // A failed load-more page shows the footer again and ends the refresh indicator, in
            // that order.
            if (this.response.fragment.isLoadingMore) {
                this.response.fragment.setFooterVisible(true);
                this.response.fragment.feedListView.refreshComplete();
            }
            // The choice rests on events already loaded: with 0 events the empty state shows; with
            // any events they stay on screen.
            if (this.response.fragment.events.size() == 0) {
                this.response.fragment.emptyErrorView.showEmptyImage();
                this.response.fragment.emptyErrorView.showEmptyText();
            } else {
                this.response.fragment.emptyErrorView.hide();
                NewsfeedContentFragment.setEmptyLayoutVisible(this.response.fragment, false);
                this.response.fragment.horTipsBuilder.updateLayout(this.response.fragment.listParams, false);
            }
        } else {
            this.response.fragment.pauseRefresh(true);
        }
    }
}
