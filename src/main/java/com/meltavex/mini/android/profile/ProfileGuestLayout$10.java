/*
 * Runnable that fills the photo strip from profileModel.photoUrls. It inflates the photo section
 * through initPhotoViews, loads up to three URLs into three fixed image views and sets the count
 * text to the total number of URLs.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

class ProfileGuestLayout$10
        implements Runnable {
    private ProfileGuestLayout guestLayout;

    ProfileGuestLayout$10(ProfileGuestLayout guestLayout) {
        this.guestLayout = guestLayout;
    }

    @Override
    public void run() {
        int[] photoList = {2131300642, 2131300643, 2131300644};
        // A null or empty URL list returns before initPhotoViews, so the photo section is never
        // inflated.
        if (guestLayout.profileModel.photoUrls == null) {
            return;
        }
        if (guestLayout.profileModel.photoUrls.size() == 0) {
            return;
        }
        guestLayout.initPhotoViews();
        // Caps the photos at three, one for each id in photoList. For example, five URLs show
        // three images while the count text reads 5.
        int num = 3;
        if (guestLayout.profileModel.photoUrls.size() <= 3) {
            num = guestLayout.profileModel.photoUrls.size();
        }
        for (int i = 0; i < num; i++) {
            guestLayout.photoEntry.setVisibility(View.VISIBLE);
            guestLayout.photoDivider.setVisibility(View.VISIBLE);
            guestLayout.photoImage = ((RoundedImageView) guestLayout.photoEntry.findViewById(photoList[i]));
            guestLayout.photoImage.loadImage(guestLayout.profileModel.photoUrls.get(i));
            guestLayout.photoImage.setVisibility(View.VISIBLE);
        }
        guestLayout.photoCountText.setText("" + guestLayout.profileModel.photoUrls.size());
    }
}
