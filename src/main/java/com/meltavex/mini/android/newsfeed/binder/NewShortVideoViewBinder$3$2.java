/*
 * Applies a finished GIF cover load to the image view on the application handler. A GifDrawable is
 * set to loop without end, any other non-null drawable is set as it is, and a null drawable falls
 * back to the placeholder unless the placeholder is -1.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

import pl.droidsonroids.gif.GifDrawable;

class NewShortVideoViewBinder$3$2 implements Runnable {

    private NewShortVideoViewBinder$3 outerListener;
    private Drawable drawable;
    private RecyclingImageView imageView;

    NewShortVideoViewBinder$3$2(NewShortVideoViewBinder$3 outerListener, Drawable drawable, RecyclingImageView imageView) {
        this.outerListener = outerListener;
        this.drawable = drawable;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        if (drawable instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) this.drawable;
            // In android-gif-drawable, a loop count of 0 makes the animation repeat indefinitely.
            gifDrawable.setLoopCount(0);
            imageView.setImageDrawable(gifDrawable);
        } else if (drawable != null) {
            imageView.setImageDrawable(drawable);
        } else {
            if (outerListener.placeholderResId != -1) {
                imageView.setImageResource(outerListener.placeholderResId);
            }
        }
    }
}
