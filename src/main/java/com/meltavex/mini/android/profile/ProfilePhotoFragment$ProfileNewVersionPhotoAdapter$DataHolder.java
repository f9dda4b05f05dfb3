/*
 * Per-row cache of child views, stored as the row view's tag, so that a recycled row reuses its
 * title, day, month and two image containers without calling findViewById again.
 */
package com.meltavex.mini.android.profile;

import android.widget.FrameLayout;
import android.widget.TextView;

class ProfilePhotoFragment$ProfileNewVersionPhotoAdapter$DataHolder {
    private ProfilePhotoFragment$ProfileNewVersionPhotoAdapter adapter;


    private ProfilePhotoFragment$ProfileNewVersionPhotoAdapter$DataHolder(ProfilePhotoFragment$ProfileNewVersionPhotoAdapter adapter) {
        super();
    }

    /**
     * getView creates holders through this constructor; the byte argument is not read.
     */
    ProfilePhotoFragment$ProfileNewVersionPhotoAdapter$DataHolder(ProfilePhotoFragment$ProfileNewVersionPhotoAdapter profileNewVersionPhotoAdapter, byte b) {
        this(profileNewVersionPhotoAdapter);
    }

    public TextView dayView;

    public FrameLayout multiImageLayout;

    public FrameLayout singleImageLayout;

    public TextView titleView;

    public TextView monthView;

}
