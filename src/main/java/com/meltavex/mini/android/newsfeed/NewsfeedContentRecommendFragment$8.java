/*
 * Redraws the list through the adapter on the UI thread when the image controller reports an
 * automatic mode change while the fragment is in the foreground.
 */
package com.meltavex.mini.android.newsfeed;

class NewsfeedContentRecommendFragment$8 implements Runnable {
    private NewsfeedContentRecommendFragment fragment;

    NewsfeedContentRecommendFragment$8(NewsfeedContentRecommendFragment newsfeedContentRecommendFragment) {
        this.fragment = newsfeedContentRecommendFragment;
    }

    @Override
    public void run() {
        this.fragment.adapter.notifyDataSetChanged();
    }
}
