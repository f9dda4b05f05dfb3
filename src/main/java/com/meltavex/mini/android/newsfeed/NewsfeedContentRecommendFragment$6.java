/*
 * Redraws the list through the adapter on the UI thread after photo tags have been attached to the
 * shown feed events.
 */
package com.meltavex.mini.android.newsfeed;

class NewsfeedContentRecommendFragment$6 implements Runnable {
    private NewsfeedContentRecommendFragment fragment;

    NewsfeedContentRecommendFragment$6(NewsfeedContentRecommendFragment newsfeedContentRecommendFragment) {
        this.fragment = newsfeedContentRecommendFragment;
    }

    @Override
    public void run() {
        this.fragment.adapter.notifyDataSetChanged();
    }
}
