/*
 * Caches the child views of one horizontal stamp cell, namely the image, badge layout, badge text
 * and divider, so a recycled view need not look them up again.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public final class PhotoStampLibraryFragment$StampHorizontalViewHolder {
    public TextView badgeText;
    public View divider;
    public RelativeLayout badgeLayout;
    public AutoAttachRecyclingImageView image;
    private PhotoStampLibraryFragment fragment;

    /**
     * The fields are filled in by the adapter right after inflation.
     */
    public PhotoStampLibraryFragment$StampHorizontalViewHolder(PhotoStampLibraryFragment photoStampLibraryFragment) {
    }
}
