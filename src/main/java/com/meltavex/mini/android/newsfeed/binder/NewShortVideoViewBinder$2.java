/*
 * Listener for the static cover load that adjusts the view's background once the load settles: on
 * success it clears the background, and on failure it sets the error cover as the background.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class NewShortVideoViewBinder$2 extends BaseImageLoadingListener {

    NewShortVideoViewBinder$2(NewShortVideoViewBinder outerBinder) {
    }

    private NewShortVideoViewBinder outerBinder;

    @Override
    public void onLoadingComplete(String imageUri,
                                  RecyclingImageView view, LoadOptions options,
                                  Drawable drawable, boolean loadedFromCache) {

        super.onLoadingComplete(imageUri, view, options, drawable,
                loadedFromCache);
        // Clearing the background keeps an error cover left by an earlier failed load on this view
        // from showing behind the newly loaded image.
        view.setBackgroundDrawable(null);
    }

    @Override
    public void onLoadingFailed(String imageUri,
                                RecyclingImageView view, LoadOptions options,
                                FailReason failReason) {
        super.onLoadingFailed(imageUri, view, options,
                failReason);
        view.setBackgroundResource(R.drawable.short_video_item_error_cover);
    }

}
