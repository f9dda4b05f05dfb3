/*
 * Handles image-load events for a LoginGuideView by changing that view's package-visible fields
 * directly. Cancel and failure take the same path: they set shouldUpdate to false, remove the
 * pending hideRunnable from mHandler, clear the text, stop the loading animation and show the
 * fallback image. Completion acts only while shouldUpdate is still true. A load that finishes
 * after a cancel, a failure or a setData call therefore leaves the image alone.
 */
package com.meltavex.mini.android.loginfree;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;

import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class GuideImageLoadingListener implements ImageLoadingListener {
    private LoginGuideView guideView;

    GuideImageLoadingListener(LoginGuideView loginGuideView) {
        this.guideView = loginGuideView;
    }

    @Override
    public void onLoadingCancelled(String url, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
        this.guideView.shouldUpdate = false;
        this.guideView.mHandler.removeCallbacks(this.guideView.hideRunnable);
        this.guideView.clearText(false);
        this.guideView.stopAnimation();
        if (recyclingImageView != null) {
            // When imageOnFail is above 0 it is used as a resource id, and when it is exactly 0
            // the image is cleared. A negative value leaves the current image in place.
            if (loadOptions.imageOnFail > 0) {
                recyclingImageView.setImageResource(loadOptions, loadOptions.imageOnFail);
            } else if (loadOptions.imageOnFail == 0) {
                recyclingImageView.setImageBitmap(null);
            }
        }
    }

    @Override
    public void onLoadingComplete(String url, RecyclingImageView recyclingImageView, LoadOptions loadOptions, Drawable drawable, boolean fromCache) {
        if (this.guideView.shouldUpdate) {
            // Removing hideRunnable here stops it from later clearing the image that is about to
            // be set.
            this.guideView.mHandler.removeCallbacks(this.guideView.hideRunnable);
            this.guideView.stopAnimation();
            if (recyclingImageView != null) {
                this.guideView.clearText(true);
                Drawable currentDrawable = recyclingImageView.getDrawable();
                // Nothing changes when the loaded drawable is already shown, so no fade is started
                // for the same image.
                if (drawable != currentDrawable) {
                    // Images that come from cache, or that have animationForAsync turned off, are
                    // set at once without a fade.
                    if (!loadOptions.animationForAsync || fromCache) {
                        recyclingImageView.setImageDrawable(drawable);
                        return;
                    }
                    // Fade from the current image (or a transparent layer) to the loaded one.
                    Drawable[] layers = new Drawable[2];
                    // TransitionDrawable extends LayerDrawable. An earlier fade that is still the
                    // current drawable is therefore replaced by a transparent first layer, which
                    // keeps transitions from nesting.
                    if (currentDrawable == null || (currentDrawable instanceof LayerDrawable)) {
                        currentDrawable = new ColorDrawable(android.graphics.Color.TRANSPARENT);
                    }
                    layers[0] = currentDrawable;
                    layers[1] = drawable;
                    recyclingImageView.setImageDrawable(new TransitionDrawable(layers));
                    // The transition starts only if the view holds a TransitionDrawable after the
                    // set call. The value 150 is the fade length in milliseconds.
                    currentDrawable = recyclingImageView.getDrawable();
                    if (currentDrawable instanceof TransitionDrawable) {
                        ((TransitionDrawable) currentDrawable).startTransition(150);
                    }
                }
            }
        }
    }

    @Override
    public void onLoadingFailed(String url, RecyclingImageView recyclingImageView, LoadOptions loadOptions, FailReason failReason) {
        this.guideView.shouldUpdate = false;
        this.guideView.mHandler.removeCallbacks(this.guideView.hideRunnable);
        this.guideView.clearText(false);
        this.guideView.stopAnimation();
        if (recyclingImageView != null) {
            if (loadOptions.imageOnFail > 0) {
                recyclingImageView.setImageResource(loadOptions, loadOptions.imageOnFail);
            } else if (loadOptions.imageOnFail == 0) {
                recyclingImageView.setImageBitmap(null);
            }
        }
    }

    @Override
    public boolean onNeedProgress() {
        // This returns false, which matches the empty onLoadingProgress. onLoadingStarted also
        // does nothing.
        return false;
    }

    @Override
    public void onLoadingProgress(int progress, int total) {
    }

    @Override
    public void onLoadingStarted(String url, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
    }
}
