/*
 * Refreshes the empty/error state on the UI thread when a failed request finds no usable cached
 * feed.
 */
package com.meltavex.mini.android.newsfeed;

class NewsfeedContentRecommendFragment$3$3 implements Runnable {
    private NewsfeedContentRecommendFragment$3 response;

    NewsfeedContentRecommendFragment$3$3(NewsfeedContentRecommendFragment$3 response) {
        this.response = response;
    }

    @Override
    public void run() {
        this.response.fragment.updateEmptyState();
    }
}
