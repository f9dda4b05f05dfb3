/*
 * Tells the fragment's adapter that its data changed so the list redraws; the fragment posts this
 * 10 ms after a configuration change.
 */
package com.meltavex.mini.android.newsfeed;

class NewsfeedContentRecommendFragment$4 implements Runnable {
    private NewsfeedContentRecommendFragment fragment;

    NewsfeedContentRecommendFragment$4(NewsfeedContentRecommendFragment newsfeedContentRecommendFragment) {
        this.fragment = newsfeedContentRecommendFragment;
    }

    @Override
    public void run() {
        this.fragment.adapter.notifyDataSetChanged();
    }
}
