/*
 * Forwards each flip of the FlipAdLayout to FlipperAds.updateIndicator, so the dots of the same
 * holder follow the shown item. The index received is used unchanged as the 0-based dot position.
 */
package com.meltavex.mini.android.newsfeed.insert.item;

import com.meltavex.mini.android.view.FlipAdLayout$OnAdFlipListener;

final class FlipperAdsFlipListener implements FlipAdLayout$OnAdFlipListener {
    private FlipperAds ads;
    private FlipperAdsHolder holder;

    FlipperAdsFlipListener(FlipperAds flipperAds, FlipperAdsHolder flipperAdsHolder) {
        this.ads = flipperAds;
        this.holder = flipperAdsHolder;
    }

    @Override
    public final void onAdFlipped(int i) {
        this.ads.updateIndicator(this.holder.flipperLayout, i);
    }
}
