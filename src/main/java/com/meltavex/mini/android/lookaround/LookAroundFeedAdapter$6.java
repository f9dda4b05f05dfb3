/*
 * onScrollStateChanged posts this to the main looper when scrolling goes idle, so that
 * notifyDataSetChanged rebinds the visible rows.
 */
package com.meltavex.mini.android.lookaround;

class LookAroundFeedAdapter$6 implements Runnable {
    private LookAroundFeedAdapter adapter;

    LookAroundFeedAdapter$6(LookAroundFeedAdapter lookAroundFeedAdapter) {
        this.adapter = lookAroundFeedAdapter;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
