/*
 * Caches the child views of one gallery grid cell; GalleryActivity$ImageAdapter stores it as the
 * cell's tag so a recycled cell is rebound without repeated findViewById calls.
 */
package com.meltavex.mini.android.gallery;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GalleryActivity$ViewHolder {
    ImageView extraImage;
    ImageView selectIcon;
    ImageView selectedMark;
    TextView titleText;
    ImageView thumbnail;
    ImageView typeIcon;
    RelativeLayout progressLayout;
    private GalleryActivity activity;

    GalleryActivity$ViewHolder(GalleryActivity galleryActivity, byte b) {
        this(galleryActivity);
    }

    private GalleryActivity$ViewHolder(GalleryActivity activity) {
    }
}
