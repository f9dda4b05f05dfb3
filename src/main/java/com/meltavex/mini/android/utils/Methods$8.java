/*
 * Image-loading listener that applies its result to an image view through a Runnable posted on the
 * application handler. A loaded GifDrawable gets its own handling; any other non-null drawable is
 * set unchanged. When the drawable is null or loading fails, the placeholder resource is shown
 * with CENTER_INSIDE. The completion path draws into the view passed to the callback, while the
 * failure path draws into the view given at construction.
 */
package com.meltavex.mini.android.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

import pl.droidsonroids.gif.GifDrawable;

final class Methods$8 extends BaseImageLoadingListener {
    /**
     * Used only by onLoadingFailed; onLoadingComplete writes to the RecyclingImageView passed to
     * it.
     */
    final AutoAttachRecyclingImageView imageView;
    /**
     * -1 means no placeholder: a null drawable or a failure then leaves the view unchanged.
     */
    final int placeholderResId;

    Methods$8(int placeholderResId, AutoAttachRecyclingImageView autoAttachRecyclingImageView) {
        this.placeholderResId = placeholderResId;
        this.imageView = autoAttachRecyclingImageView;
    }

    @Override
    public final void onLoadingComplete(String url, final RecyclingImageView recyclingImageView, LoadOptions loadOptions, final Drawable drawable, boolean needAnimation) {
        // The view is updated inside a posted Runnable, not on the thread that delivers the
        // callback.
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public final void run() {
                if (drawable instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable) drawable;
                    // GIFs loop without end (loop count 0) with CENTER_CROP; other drawables keep the view's current
                    // scale type.
                    gifDrawable.setLoopCount(0);
                    recyclingImageView.setImageDrawable(gifDrawable);
                    recyclingImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else if (drawable != null) {
                    recyclingImageView.setImageDrawable(drawable);
                } else if (Methods$8.this.placeholderResId != -1) {
                    recyclingImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    recyclingImageView.setImageResource(Methods$8.this.placeholderResId);
                }
            }
        });
    }

    @Override
    public final void onLoadingFailed(String url, RecyclingImageView recyclingImageView, LoadOptions loadOptions, FailReason failReason) {
        // The base failure handling runs at once, and the placeholder is set later, when the
        // posted Runnable runs.
        super.onLoadingFailed(url, recyclingImageView, loadOptions, failReason);
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public final void run() {
                if (Methods$8.this.placeholderResId != -1) {
                    Methods$8.this.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    Methods$8.this.imageView.setImageResource(Methods$8.this.placeholderResId);
                }
            }
        });
    }

    @Override
    public final void onLoadingStarted(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
        // Adds nothing to the base behaviour.
        super.onLoadingStarted(str, recyclingImageView, loadOptions);
    }
}
