/*
 * Redraws the list through the adapter on the UI thread after a photo tag has been removed from
 * the shown feed events.
 */
package com.meltavex.mini.android.newsfeed;

class NewsfeedContentRecommendFragment$7 implements Runnable {
    private NewsfeedContentRecommendFragment fragment;

    NewsfeedContentRecommendFragment$7(NewsfeedContentRecommendFragment newsfeedContentRecommendFragment) {
        this.fragment = newsfeedContentRecommendFragment;
    }

    @Override
    public void run() {
        this.fragment.adapter.notifyDataSetChanged();
    }
}
