/*
 * Listener for GIF cover loads that keeps the placeholder id and the target view, then hands each
 * outcome to a Runnable posted on the application handler instead of changing the view inside the
 * callback. On success it posts a Runnable that applies the drawable to the view passed to the
 * callback. On failure it first lets the base listener run, then posts one that shows the
 * placeholder on the stored target image. The started event only forwards to the base listener.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class NewShortVideoViewBinder$3 extends BaseImageLoadingListener {

    /**
     * -1 means no placeholder; both posted Runnables skip the placeholder in that case.
     */
    final int placeholderResId;
    final AutoAttachRecyclingImageView targetImage;
    private NewShortVideoViewBinder outerBinder;

    NewShortVideoViewBinder$3(NewShortVideoViewBinder outerBinder,
                              int placeholderResId, AutoAttachRecyclingImageView imageView) {
        this.placeholderResId = placeholderResId;
        this.targetImage = imageView;
    }

    @Override
    public void onLoadingComplete(final String imageUri,
                                  final RecyclingImageView view, final LoadOptions options,
                                  final Drawable drawable, final boolean loadedFromCache) {
        RenrenApplication.getApplicationHandler().post(new NewShortVideoViewBinder$3$2(this, drawable, view));
    }

    @Override
    public void onLoadingFailed(final String imageUri,
                                final RecyclingImageView view, final LoadOptions options,
                                final FailReason failReason) {
        super.onLoadingFailed(imageUri, view, options,
                failReason);
        RenrenApplication.getApplicationHandler().post(new NewShortVideoViewBinder$3$1(this));
    }

    @Override
    public void onLoadingStarted(String imageUri,
                                 RecyclingImageView view, LoadOptions options) {
        super.onLoadingStarted(imageUri, view, options);
    }

}
