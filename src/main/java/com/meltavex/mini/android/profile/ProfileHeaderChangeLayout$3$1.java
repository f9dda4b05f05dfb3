/*
 * Image-load callback for the header picture that shows the default head drawable as soon as a
 * download starts and again if it fails, so the previous picture is replaced right away. A
 * completed load is passed straight to the base listener, which sets the result.
 */
package com.meltavex.mini.android.profile;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class ProfileHeaderChangeLayout$3$1 extends BaseImageLoadingListener {
    /**
     * Ties the callback to the runnable that started the load; none of the overrides read it.
     */
    private ProfileHeaderChangeLayout$3 runnable;

    ProfileHeaderChangeLayout$3$1(ProfileHeaderChangeLayout$3 runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onLoadingComplete(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, Drawable drawable, boolean fromCache) {
        super.onLoadingComplete(str, recyclingImageView, loadOptions, drawable, fromCache);
    }

    @Override
    public void onLoadingFailed(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, FailReason failReason) {
        // Same drawable as imageOnFail in the load options, set on the view directly here.
        recyclingImageView.setImageResource(R.drawable.common_default_head);
    }

    @Override
    public void onLoadingStarted(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
        recyclingImageView.setImageResource(R.drawable.common_default_head);
    }
}
