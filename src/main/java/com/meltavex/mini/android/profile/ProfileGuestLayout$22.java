/*
 * Image callback for guard avatars. It shows a fixed placeholder resource while loading and on
 * failure, and sets the loaded drawable on the view directly when loading completes.
 */
package com.meltavex.mini.android.profile;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class ProfileGuestLayout$22 extends BaseImageLoadingListener {
    private ProfileGuestLayout guestLayout;

    ProfileGuestLayout$22(ProfileGuestLayout guestLayout) {
    }

    @Override
    public void onLoadingComplete(String imageUri,
                                  RecyclingImageView view, LoadOptions loadOptions, Drawable drawable,
                                  boolean useDefaultHead) {
        // Sets the drawable directly instead of delegating to BaseImageLoadingListener, so
        // useDefaultHead has no effect here.
        view.setImageDrawable(drawable);
    }

    @Override
    public void onLoadingFailed(String imageUri,
                                RecyclingImageView view, LoadOptions loadOptions,
                                FailReason failReason) {
        // The failure placeholder is the same resource shown while loading, so a failed load
        // leaves the placeholder in place.
        view.setImageResource(2131231207);
    }

    @Override
    public void onLoadingStarted(String imageUri,
                                 RecyclingImageView view, LoadOptions loadOptions) {
        view.setImageResource(2131231207);
    }
}
