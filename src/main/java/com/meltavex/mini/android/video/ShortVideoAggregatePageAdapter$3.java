/*
 * Image-load callback for static video covers: both the start and the failure of a load put the
 * same fixed cannot-play drawable into the view, and a finished load is left to the base listener.
 */
package com.meltavex.mini.android.video;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class ShortVideoAggregatePageAdapter$3 extends BaseImageLoadingListener {
    ShortVideoAggregatePageAdapter$3(ShortVideoAggregatePageAdapter shortVideoAggregatePageAdapter) {
    }

    @Override
    public final void onLoadingComplete(String imageUri, RecyclingImageView view, LoadOptions options, Drawable newDrawable, boolean returnFromNetwork) {
        super.onLoadingComplete(imageUri, view, options, newDrawable, returnFromNetwork);
    }

    @Override
    public final void onLoadingFailed(String imageUri, RecyclingImageView view, LoadOptions options, FailReason failReason) {
        view.setImageResource(R.drawable.video_cant_play);
    }

    @Override
    public final void onLoadingStarted(String imageUri, RecyclingImageView view, LoadOptions options) {
        // Replaces a recycled view's old cover while the new one loads.
        view.setImageResource(R.drawable.video_cant_play);
    }
}
