/*
 * Listener for the gif-capable thumbnail loads that the adapter's loadThumbnail starts. It keeps
 * the url, the target view and a placeholder id, and on completion or failure it posts a Runnable
 * ($4$2 or $4$1) to the application handler. Those Runnables compare the view's tag with the url
 * and drop results for rows that were recycled in the meantime.
 */
package com.meltavex.mini.android.video;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class ShortVideoAggregatePageAdapter$4 extends BaseImageLoadingListener {
    /**
     * -1 means no placeholder; the posted Runnables skip the placeholder step for it.
     */
    final int placeholderRes;
    final AutoAttachRecyclingImageView targetView;
    final String url;

    ShortVideoAggregatePageAdapter$4(ShortVideoAggregatePageAdapter shortVideoAggregatePageAdapter, int i, AutoAttachRecyclingImageView targetView, String str) {
        this.placeholderRes = i;
        this.targetView = targetView;
        this.url = str;
    }

    @Override
    public final void onLoadingComplete(String imageUri, RecyclingImageView view, LoadOptions options, Drawable newDrawable, boolean returnFromNetwork) {
        // The base completion handling is not called; drawing is left to the posted Runnable.
        RenrenApplication.getApplicationHandler().post(new ShortVideoAggregatePageAdapter$4$2(this, newDrawable, view));
    }

    @Override
    public final void onLoadingFailed(String imageUri, RecyclingImageView view, LoadOptions options, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, options, failReason);
        RenrenApplication.getApplicationHandler().post(new ShortVideoAggregatePageAdapter$4$1(this));
    }

    @Override
    public final void onLoadingStarted(String imageUri, RecyclingImageView view, LoadOptions options) {
        super.onLoadingStarted(imageUri, view, options);
    }
}
