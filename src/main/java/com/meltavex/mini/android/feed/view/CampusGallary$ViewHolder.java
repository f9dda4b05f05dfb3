/*
 * Plain holder for the views of one gallery page (its root layout, image, loading and failure
 * overlays and progress bar), filled in by the pager adapter when it inflates each page.
 */
package com.meltavex.mini.android.feed.view;

import android.view.View;

import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.view.RoteProgressBar;

class CampusGallary$ViewHolder {
    public View failView;
    public AutoAttachRecyclingImageView image;
    public View loadingView;
    public RoteProgressBar progressBar;
    public View rootView;

    private CampusGallary$ViewHolder(CampusGallary campusGallary) {
    }

    CampusGallary$ViewHolder(CampusGallary campusGallary, byte b) {
        this(campusGallary);
    }
}
