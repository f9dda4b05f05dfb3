/*
 * Image-loading listener for cover images. It shows the default background as soon as a load
 * starts. On completion or failure it posts a runnable to the application handler that either
 * installs the loaded drawable or restores the default background.
 */
package com.meltavex.mini.android.profile.shortVideo;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class ProfileShortVideoLikeFragment$ProfileVideoAdapter$2 extends
        BaseImageLoadingListener {

    private ProfileShortVideoLikeFragment$ProfileVideoAdapter adapter;

    ProfileShortVideoLikeFragment$ProfileVideoAdapter$2(
            ProfileShortVideoLikeFragment$ProfileVideoAdapter outerAdapter) {
    }

    @Override
    public void onLoadingComplete(String imageUri, RecyclingImageView view,
            LoadOptions loadOptions, Drawable drawable, boolean flag) {
        // The drawable is applied from a posted runnable rather than inside this callback, so the
        // view change runs on the handler's thread.
        RenrenApplication.getApplicationHandler().post(
                new ProfileShortVideoLikeFragment$ProfileVideoAdapter$2$2(
                        this, drawable, view));
    }

    @Override
    public void onLoadingFailed(String imageUri, RecyclingImageView view,
            LoadOptions loadOptions, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, loadOptions, failReason);
        // The base failure handling runs first, then the placeholder is re-applied through the
        // handler.
        RenrenApplication.getApplicationHandler().post(
                new ProfileShortVideoLikeFragment$ProfileVideoAdapter$2$1(
                        this, view));

    }

    @Override
    public void onLoadingStarted(String imageUri, RecyclingImageView view,
            LoadOptions loadOptions) {
        super.onLoadingStarted(imageUri, view, loadOptions);
        // Set directly rather than posted, so a recycled cell stops showing its previous cover
        // while the new one loads.
        view.setImageResource(R.drawable.friends_sns_default_bg);
    }

}
