/*
 * Runnable that puts a loaded drawable on an image view. It handles three cases: a GIF drawable,
 * any other drawable, or a null drawable, which falls back to the listener's placeholder.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

import pl.droidsonroids.gif.GifDrawable;

class GifApplyRunnable implements Runnable{
    private GifLoadingListener outer;
    private Drawable drawable;
    private RecyclingImageView view;

    GifApplyRunnable(GifLoadingListener gifLoadingListener, Drawable drawable, RecyclingImageView view) {
        this.outer = gifLoadingListener;
        this.drawable = drawable;
        this.view = view;
    }

    @Override
    public void run() {
        if (drawable instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) drawable;
            // A loop count of 0 makes the GIF repeat without end.
            gifDrawable.setLoopCount(0);
            view.setImageDrawable(gifDrawable);
        } else if (drawable != null) {
            view.setImageDrawable(drawable);
        } else if (outer.placeholderResId != -1) {
            view.setImageResource(outer.placeholderResId);
        }
    }
}
