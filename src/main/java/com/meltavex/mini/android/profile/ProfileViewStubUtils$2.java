/*
 * Image-load listener for each honor icon. It shows the default head drawable when a load starts
 * and again when it fails, and leaves completion to the base listener.
 */
package com.meltavex.mini.android.profile;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class ProfileViewStubUtils$2 extends BaseImageLoadingListener {
    private ProfileViewStubUtils utils;

    ProfileViewStubUtils$2(ProfileViewStubUtils utils) {
    }

    @Override
    public void onLoadingComplete(String imageUri,
                                  RecyclingImageView view, LoadOptions options, Drawable drawable, boolean from) {
        super.onLoadingComplete(imageUri,
                view, options, drawable, from);
    }

    @Override
    public void onLoadingFailed(
            String imageUri,
            RecyclingImageView view,
            LoadOptions options,
            FailReason failReason) {
        // A failed load falls back to the default drawable instead of leaving the slot blank.
        view.setImageResource(R.drawable.common_default_head);
    }

    @Override
    public void onLoadingStarted(
            String imageUri,
            RecyclingImageView view,
            LoadOptions options) {
        // The same default drawable as on failure, so the slot shows it from the start of loading
        // until loading completes.
        view.setImageResource(R.drawable.common_default_head);
    }
}
