/*
 * Applies a successful feed reply on the UI thread: the page counter advances, old feeds are
 * dropped during a refresh, and any new events are appended.
 */
package com.meltavex.mini.android.newsfeed;

import java.util.List;

class NewsfeedContentRecommendFragment$3$1 implements Runnable {
    private NewsfeedContentRecommendFragment$3 response;
    private List events;

    NewsfeedContentRecommendFragment$3$1(NewsfeedContentRecommendFragment$3 response, List events) {
        this.response = response;
        this.events = events;
    }

    @Override
    public void run() {
        this.response.fragment.pageIndex = this.response.fragment.pageIndex + 1;
        if (this.response.fragment.isRefreshing) {
            this.response.fragment.clearFeeds();
        }
        if (this.events != null && this.events.size() > 0) {
            this.response.fragment.appendNewEvents(this.events);
        }
        // Runs last because appendNewEvents still reads isRefreshing to scroll to the top, and
        // updateEmptyState resets that flag.
        this.response.fragment.updateEmptyState();
    }
}
