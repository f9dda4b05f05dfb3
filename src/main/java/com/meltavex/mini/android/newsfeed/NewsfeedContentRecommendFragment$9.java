/*
 * Dismisses the fragment's progress bar on the UI thread, and only if it is showing; loadWhenReady
 * posts this at the start of each feed reply.
 */
package com.meltavex.mini.android.newsfeed;

class NewsfeedContentRecommendFragment$9 implements Runnable {
    private NewsfeedContentRecommendFragment fragment;

    NewsfeedContentRecommendFragment$9(NewsfeedContentRecommendFragment newsfeedContentRecommendFragment) {
        this.fragment = newsfeedContentRecommendFragment;
    }

    @Override
    public void run() {
        if (this.fragment.isProgressBarShowing()) {
            this.fragment.dismissProgressBar();
        }
    }
}
