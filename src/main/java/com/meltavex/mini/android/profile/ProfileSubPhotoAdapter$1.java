/*
 * Image-load callback for grid photos: while a load runs and when it fails, the view shows one
 * fixed drawable resource, and a finished load is left to the base listener.
 */
package com.meltavex.mini.android.profile;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class ProfileSubPhotoAdapter$1 extends BaseImageLoadingListener {
    private ProfileSubPhotoAdapter adapter;

    ProfileSubPhotoAdapter$1(ProfileSubPhotoAdapter adapter) {
    }

    @Override
    public void onLoadingComplete(String imageUri, RecyclingImageView imageView, LoadOptions options, Drawable drawable, boolean isShowedFromCache) {
        // Passing the call up keeps the base class's handling of the loaded drawable, since
        // nothing is added on success.
        super.onLoadingComplete(imageUri, imageView, options, drawable, isShowedFromCache);
    }

    @Override
    public void onLoadingFailed(String imageUri, RecyclingImageView view, LoadOptions options, FailReason failReason) {
        view.setImageResource(2131231425);
    }

    @Override
    public void onLoadingStarted(String imageUri, RecyclingImageView view, LoadOptions options) {
        view.setImageResource(2131231425);
    }
}
