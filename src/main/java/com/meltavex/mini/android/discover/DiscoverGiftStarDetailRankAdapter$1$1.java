/*
 * Runnable that the relation listener posts to the UI thread so the adapter redraws its rows after
 * an item's relation status was changed in place.
 */
package com.meltavex.mini.android.discover;

class DiscoverGiftStarDetailRankAdapter$1$1
implements Runnable {
    private DiscoverGiftStarDetailRankAdapter$1 relationListener;

    DiscoverGiftStarDetailRankAdapter$1$1(DiscoverGiftStarDetailRankAdapter$1 listener) {
        this.relationListener = listener;
    }

    public void run() {
        this.relationListener.adapter.notifyDataSetChanged();
    }
}
