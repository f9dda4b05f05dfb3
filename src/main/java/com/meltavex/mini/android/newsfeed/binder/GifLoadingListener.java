/*
 * Loading listener for an image that may be a GIF. It never changes the view inside the loader
 * callbacks but posts a Runnable to the application handler, so the change happens in a later
 * message on that handler. A finished load posts a GifApplyRunnable with the loaded drawable and
 * the callback's view. A failed load posts a PlaceholderRunnable, which reads placeholderResId and
 * targetView from this listener.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class GifLoadingListener extends BaseImageLoadingListener {

    /**
     * Package-private so the posted runnables can read it; the value -1 turns the placeholder off.
     */
    final int placeholderResId;
    /**
     * The failure path writes its placeholder to this view, not to the view passed to
     * onLoadingFailed.
     */
    final AutoAttachRecyclingImageView targetView;
    private NewShortVideoViewBinder binder;

    GifLoadingListener(NewShortVideoViewBinder newShortVideoViewBinder, int placeholderResId, AutoAttachRecyclingImageView view) {
        this.placeholderResId = placeholderResId;
        this.targetView = view;
    }

    @Override
    public void onLoadingStarted(String imageUri, RecyclingImageView view, LoadOptions loadOptions) {
        super.onLoadingStarted(imageUri, view, loadOptions);

    }

    @Override
    public void onLoadingComplete(String imageUri, RecyclingImageView view, LoadOptions loadOptions,
                                  Drawable drawable, boolean isFromCache) {
        RenrenApplication.getApplicationHandler().post(new GifApplyRunnable(this, drawable, view));
    }

    @Override
    public void onLoadingFailed(String imageUri, RecyclingImageView view, LoadOptions loadOptions,
                                FailReason failReason) {
        super.onLoadingFailed(imageUri, view, loadOptions, failReason);
        RenrenApplication.getApplicationHandler().post(new PlaceholderRunnable(this));
    }

}
