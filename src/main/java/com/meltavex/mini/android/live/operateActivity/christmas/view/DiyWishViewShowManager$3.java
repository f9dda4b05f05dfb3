/*
 * Image-loading callback for the avatar in the wish panel. When loading starts, it puts the
 * default head drawable into the view as a placeholder, and when loading completes, it swaps in
 * the fetched drawable. The cancel, failure and progress hooks do nothing here, so the failure
 * image is left to the imageOnFail option that the caller sets on its LoadOptions.
 */
package com.meltavex.mini.android.live.operateActivity.christmas.view;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class DiyWishViewShowManager$3 implements ImageLoadingListener {
    private DiyWishViewShowManager manager;

    DiyWishViewShowManager$3(DiyWishViewShowManager manager) {
    }

    @Override
    public void onLoadingCancelled(String uri, RecyclingImageView imageView, LoadOptions options) {

    }

    @Override
    public void onLoadingComplete(String uri, RecyclingImageView imageView, LoadOptions options,
            Drawable drawable, boolean fromCache) {
        imageView.setImageDrawable(drawable);
    }

    @Override
    public void onLoadingFailed(String uri, RecyclingImageView imageView, LoadOptions options, FailReason reason) {

    }

    @Override
    public void onLoadingProgress(int loaded, int total) {

    }

    @Override
    public void onLoadingStarted(String uri, RecyclingImageView imageView, LoadOptions options) {
        // The placeholder comes from the image view's own resources, so this listener needs
        // nothing from the manager.
        imageView.setImageDrawable(imageView.getResources().getDrawable(R.drawable.common_default_head));
    }

    @Override
    public boolean onNeedProgress() {
        // Returns false, in keeping with the empty onLoadingProgress.
        return false;
    }
}
