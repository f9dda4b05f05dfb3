/*
 * Runnable that refreshes a row's follow button on the UI thread after a follow request succeeded.
 * It redraws the button from the status stored in the row's info. For SINGLE_WATCH and APPLY_WATCH
 * it also removes the click listener so the button cannot send another request.
 */
package com.meltavex.mini.android.discover;

import com.meltavex.mini.android.relation.RelationUtils;

class DiscoverGiftStarDetailRankAdapter$3$1$1
implements Runnable {
    private DiscoverGiftStarDetailRankAdapter$3$1 callback;

    DiscoverGiftStarDetailRankAdapter$3$1$1(DiscoverGiftStarDetailRankAdapter$3$1 callback) {
        this.callback = callback;
    }

    public void run() {
        RelationUtils.updateWatchButton(this.callback.clickListener.holder.watchButton, this.callback.clickListener.info.relationStatus);
        // Any other status keeps whatever listener the button already has.
        switch (this.callback.clickListener.info.relationStatus) {
            case SINGLE_WATCH: {
                this.callback.clickListener.holder.watchButton.setOnClickListener(null);
                break;
            }
            case APPLY_WATCH: {
                this.callback.clickListener.holder.watchButton.setOnClickListener(null);
                break;
            }
        }
    }
}
