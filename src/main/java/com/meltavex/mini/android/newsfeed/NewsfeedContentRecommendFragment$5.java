/*
 * Tells the fragment's adapter that its data changed; posted 100 ms after a configuration change
 * as a second, later pass after the 10 ms one.
 */
package com.meltavex.mini.android.newsfeed;

class NewsfeedContentRecommendFragment$5 implements Runnable {
    private NewsfeedContentRecommendFragment fragment;

    NewsfeedContentRecommendFragment$5(NewsfeedContentRecommendFragment newsfeedContentRecommendFragment) {
        this.fragment = newsfeedContentRecommendFragment;
    }

    @Override
    public void run() {
        this.fragment.adapter.notifyDataSetChanged();
    }
}
