/*
 * Image-loading callbacks for the avatar request made by the avatar refresh task: the default head
 * drawable is shown when loading starts and again when it fails, and a completed load is handed to
 * the base listener unchanged.
 */
package com.meltavex.mini.android.profile;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class ProfileHeaderLayout$13$1 extends BaseImageLoadingListener {
    private ProfileHeaderLayout$13 task;

    ProfileHeaderLayout$13$1(ProfileHeaderLayout$13 profileHeaderLayout$13) {
    }

    @Override
    public void onLoadingStarted(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
        recyclingImageView.setImageResource(R.drawable.common_default_head);
    }

    @Override
    public void onLoadingComplete(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, Drawable drawable, boolean z) {
        super.onLoadingComplete(str, recyclingImageView, loadOptions, drawable, z);
    }

    @Override
    public void onLoadingFailed(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, FailReason failReason) {
        // Replacing the image here means a failed load leaves the default head instead of whatever
        // the view showed before.
        recyclingImageView.setImageResource(R.drawable.common_default_head);
    }
}
