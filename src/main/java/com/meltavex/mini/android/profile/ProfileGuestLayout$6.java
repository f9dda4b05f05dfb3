/*
 * Image callback for honor medal pictures. A placeholder resource is shown while loading and on
 * failure, and completion is left to the base listener.
 */
package com.meltavex.mini.android.profile;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class ProfileGuestLayout$6 extends BaseImageLoadingListener {
    private ProfileGuestLayout guestLayout;

    ProfileGuestLayout$6(ProfileGuestLayout guestLayout) {
    }

    @Override
    public void onLoadingComplete(String imageUri,
                                  RecyclingImageView view, LoadOptions loadOptions, Drawable drawable,
                                  boolean useDefaultHead) {
        // Completion is handled by BaseImageLoadingListener's own implementation, unlike the guard
        // and knight callbacks, which set the drawable themselves.
        super.onLoadingComplete(imageUri, view, loadOptions,
                drawable, useDefaultHead);
    }

    @Override
    public void onLoadingFailed(String imageUri,
                                RecyclingImageView view, LoadOptions loadOptions,
                                FailReason failReason) {
        // Uses a different placeholder resource from the guard and knight avatar callbacks.
        view.setImageResource(2131231425);
    }

    @Override
    public void onLoadingStarted(String imageUri,
                                 RecyclingImageView view, LoadOptions loadOptions) {
        view.setImageResource(2131231425);
    }
}
