/*
 * Image-load listener for one star slot: when the wealth-level icon finishes loading, it puts the
 * drawable to the left of that slot's scoreText. The other callbacks do nothing, and progress
 * reporting is switched off. The outer header and the slot index are captured when bindStarItem
 * starts the load.
 */
package com.meltavex.mini.android.discover.view;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.utils.Methods;

class DiscoverOnlineStarHeaderHS$1 implements ImageLoadingListener {
    private DiscoverOnlineStarHeaderHS outer;
    private int position;

    DiscoverOnlineStarHeaderHS$1(DiscoverOnlineStarHeaderHS outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onLoadingCancelled(String imageUri, RecyclingImageView view, LoadOptions options) {
    }

    @Override
    public void onLoadingComplete(String imageUri, RecyclingImageView view, LoadOptions options, final Drawable drawable,
            boolean isInCache) {

        // setCompoundDrawables draws with the drawable's existing bounds, unlike the
        // WithIntrinsicBounds variant, so a 16dp square is set first; without bounds the icon
        // would take up no space.
        drawable.setBounds(0, 0, Methods.dpToPx(16), Methods.dpToPx(16));
        outer.starHolders[position].scoreText.setCompoundDrawables(drawable, null, null, null);
        outer.starHolders[position].scoreText.setCompoundDrawablePadding(Methods.dpToPx(2));


    }

    @Override
    public void onLoadingFailed(String imageUri, RecyclingImageView view, LoadOptions options, FailReason failReason) {
    }

    @Override
    public void onLoadingProgress(int progress, int total) {
    }

    @Override
    public void onLoadingStarted(String imageUri, RecyclingImageView view, LoadOptions options) {
    }

    @Override
    public boolean onNeedProgress() {
        return false;
    }
}
