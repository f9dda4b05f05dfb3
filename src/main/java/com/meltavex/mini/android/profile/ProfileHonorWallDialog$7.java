/*
 * Image-loading listener for the static honor picture: it shows the default honor drawable while
 * the image loads and again if loading fails, and leaves completion to the base listener.
 */
package com.meltavex.mini.android.profile;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class ProfileHonorWallDialog$7 extends BaseImageLoadingListener {
    private ProfileHonorWallDialog dialog;

    ProfileHonorWallDialog$7(ProfileHonorWallDialog dialog) {
    }

    @Override
    public void onLoadingComplete(final String s, final RecyclingImageView recyclingImageView, final LoadOptions loadOptions, final Drawable drawable, final boolean b) {
        super.onLoadingComplete(s, recyclingImageView, loadOptions, drawable, b);
    }

    @Override
    public void onLoadingFailed(final String s, final RecyclingImageView recyclingImageView, final LoadOptions loadOptions, final FailReason failReason) {
        // On failure the default drawable becomes the final image, so the slot shows the default
        // picture instead of staying blank.
        recyclingImageView.setImageResource(R.drawable.vipprofile_the_honor_default);
    }

    @Override
    public void onLoadingStarted(final String s, final RecyclingImageView recyclingImageView, final LoadOptions loadOptions) {
        // Showing the default at start keeps the view from being blank while the network load is
        // in progress.
        recyclingImageView.setImageResource(R.drawable.vipprofile_the_honor_default);
    }
}
