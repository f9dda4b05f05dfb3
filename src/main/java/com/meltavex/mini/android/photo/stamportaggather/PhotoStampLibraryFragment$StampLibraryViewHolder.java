/*
 * Caches the child views of one library row: three stamp images, the two vertical dividers between
 * them and the bottom divider, filled in once by the adapter when the row is inflated.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.view.View;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public final class PhotoStampLibraryFragment$StampLibraryViewHolder {
    public AutoAttachRecyclingImageView centerImage;
    public View divider;
    public View leftDivider;
    public AutoAttachRecyclingImageView leftImage;
    public View rightDivider;
    public AutoAttachRecyclingImageView rightImage;
    private PhotoStampLibraryFragment fragment;

    public PhotoStampLibraryFragment$StampLibraryViewHolder(PhotoStampLibraryFragment photoStampLibraryFragment) {
    }
}
