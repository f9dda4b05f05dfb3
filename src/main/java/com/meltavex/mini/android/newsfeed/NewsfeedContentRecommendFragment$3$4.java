/*
 * Refreshes the empty/error state on the UI thread after a failed request while events are already
 * listed.
 */
package com.meltavex.mini.android.newsfeed;

class NewsfeedContentRecommendFragment$3$4 implements Runnable {
    private NewsfeedContentRecommendFragment$3 response;

    NewsfeedContentRecommendFragment$3$4(NewsfeedContentRecommendFragment$3 response) {
        this.response = response;
    }

    @Override
    public void run() {
        this.response.fragment.updateEmptyState();
    }
}
