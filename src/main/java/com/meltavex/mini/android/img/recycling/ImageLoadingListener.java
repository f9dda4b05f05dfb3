/*
 * Callback contract for one image load. It covers start, optional progress, failure with a reason,
 * completion with the loaded drawable, and cancellation. Most callbacks receive the image URI, the
 * target view and the load options.
 */
package com.meltavex.mini.android.img.recycling;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

public interface ImageLoadingListener {
    public static final int PROGRESS_STEP = 10;
    public static final int PROGRESS_INTERVAL = 10;

    public void onLoadingStarted(String uri, RecyclingImageView view, LoadOptions loadOptions);

    /**
     * Returns whether this listener wants onLoadingProgress calls.
     */
    public boolean onNeedProgress();

    public void onLoadingProgress(int current, int total);

    public void onLoadingFailed(String uri, RecyclingImageView view, LoadOptions loadOptions, FailReason info);

    public void onLoadingComplete(String uri, RecyclingImageView view, LoadOptions loadOptions, Drawable loadedDrawable, boolean needAnimation);

    public void onLoadingCancelled(String uri, RecyclingImageView view, LoadOptions loadOptions);
}
