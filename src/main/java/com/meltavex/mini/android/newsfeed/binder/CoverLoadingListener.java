/*
 * Sets the cover image view's background from the load result, after the base listener has handled
 * the event: a finished load removes the background, and a failed load sets a color resource.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class CoverLoadingListener extends BaseImageLoadingListener{


    private NewShortVideoViewBinder binder;

    CoverLoadingListener(NewShortVideoViewBinder newShortVideoViewBinder) {

    }

    /*
     * Clears the placeholder background once the cover is loaded.
     */
    @Override
    public void onLoadingComplete(String imageUri, RecyclingImageView view,
                                  LoadOptions options, Drawable drawable, boolean isFromCache) {
        super.onLoadingComplete(imageUri, view, options, drawable, isFromCache);
        view.setBackgroundDrawable(null);
    }

    @Override
    public void onLoadingFailed(String imageUri, RecyclingImageView view,
                                LoadOptions options, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, options, failReason);
        // A failed load leaves this color resource as the view's background, since no cover
        // drawable arrived.
        view.setBackgroundResource(R.color.package_image_unload_background);
    }
}
