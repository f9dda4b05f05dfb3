/*
 * Default implementation of the image loading callbacks. It applies results to the target view and
 * ignores the start, cancel and progress events. On failure it shows the configured failure image
 * or clears the view. On success it swaps in the loaded drawable, with an optional 150 ms
 * cross-fade from the previous drawable. Subclasses can override individual callbacks.
 */
package com.meltavex.mini.android.img.recycling;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;

import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

public class BaseImageLoadingListener implements ImageLoadingListener {
    @Override
    public void onLoadingStarted(String imageUri, RecyclingImageView view, LoadOptions options) {
    }

    @Override
    public void onLoadingFailed(String imageUri, RecyclingImageView view,
                                LoadOptions options, FailReason failReason) {
        if (view != null) {
            // A positive imageOnFail is a resource to show; zero clears the image. A negative
            // value leaves the view's current content unchanged.
            if (options.imageOnFail > 0) {
                view.setImageResource(options, options.imageOnFail);
            } else if (options.imageOnFail == 0) {
                view.setImageBitmap(null);
            }
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, RecyclingImageView view,
                                  LoadOptions options, Drawable loadedDrawable, boolean needAnimation) {
        if (view != null) {
            Drawable oldDrawable = view.getDrawable();
            // Skipping an identical drawable avoids re-setting it and restarting a fade.
            if (loadedDrawable != oldDrawable) {
                // The fade runs only when the options ask for it and needAnimation is false.
                if (options.animationForAsync && !needAnimation) {
                    Drawable transitionDrawableFrom;
                    // TransitionDrawable is itself a LayerDrawable. Fading from a transparent
                    // color instead keeps a previous transition from being nested inside the new
                    // one.
                    if (oldDrawable == null || oldDrawable instanceof LayerDrawable) {
                        transitionDrawableFrom = new ColorDrawable(android.graphics.Color.TRANSPARENT);
                    } else {
                        transitionDrawableFrom = oldDrawable;
                    }
                    Drawable transitionDrawableTo = loadedDrawable;
                    TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{
                            transitionDrawableFrom, transitionDrawableTo});
                    view.setImageDrawable(transitionDrawable);
                    // The drawable is read back and type-checked before the cast, so
                    // startTransition is called only if the view holds a TransitionDrawable.
                    Drawable drawableResult = view.getDrawable();
                    if (drawableResult instanceof TransitionDrawable) {
                        ((TransitionDrawable) drawableResult).startTransition(150);
                    }
                } else {
                    view.setImageDrawable(loadedDrawable);
                }
            }
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, RecyclingImageView view, LoadOptions options) {
    }

    /**
     * Returning false declines progress reports by default, so onLoadingProgress below does
     * nothing.
     */
    @Override
    public boolean onNeedProgress() {
        return false;
    }

    @Override
    public void onLoadingProgress(int current, int total) {

    }
}
