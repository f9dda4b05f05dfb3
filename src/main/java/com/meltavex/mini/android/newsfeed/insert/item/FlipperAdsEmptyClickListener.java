/*
 * Click listener that performs no action; FlipperAds.showConfirmDialog uses it for the positive
 * button of the network-error dialog.
 */
package com.meltavex.mini.android.newsfeed.insert.item;

import android.view.View;
import android.view.View.OnClickListener;

class FlipperAdsEmptyClickListener implements OnClickListener {
    private FlipperAds ads;

    FlipperAdsEmptyClickListener(FlipperAds flipperAds) {
        this.ads = flipperAds;
    }

    @Override
    public void onClick(View view) {
    }
}
