/*
 * Image-loading callbacks for each guard avatar, created by loadGuardImageOf and loadGuardImage.
 * The default head drawable is shown when a load starts and when it fails, and a loaded drawable
 * is set directly on the view without calling the base listener.
 */
package com.meltavex.mini.android.profile;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class ProfileHeaderLayout$21 extends BaseImageLoadingListener {
    private ProfileHeaderLayout layout;

    ProfileHeaderLayout$21(ProfileHeaderLayout profileHeaderLayout) {
    }

    @Override
    public void onLoadingStarted(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
        recyclingImageView.setImageResource(R.drawable.common_default_head);
    }

    @Override
    public void onLoadingComplete(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, Drawable drawable, boolean z) {
        recyclingImageView.setImageDrawable(drawable);
    }

    @Override
    public void onLoadingFailed(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, FailReason failReason) {
        recyclingImageView.setImageResource(R.drawable.common_default_head);
    }
}
