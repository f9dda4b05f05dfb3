/*
 * Plain data holder for one stamp entry in a horizontal row, with its image URL, id, timestamps,
 * state, name, type and image size.
 */
package com.meltavex.mini.android.photo.stamportaggather;

class PhotoStampLibraryFragment$HorizontalStampItem {
    long updateTime;
    int stampState;
    long stampId;
    long stampTimestamp;
    String imageUrl;
    private PhotoStampLibraryFragment fragment;
    int mImageHeight;
    int mImageWidth;
    String mName;
    int mType;

    private PhotoStampLibraryFragment$HorizontalStampItem(PhotoStampLibraryFragment photoStampLibraryFragment) {
    }

    /**
     * The byte argument is ignored and only selects this overload.
     */
    PhotoStampLibraryFragment$HorizontalStampItem(PhotoStampLibraryFragment photoStampLibraryFragment, byte b) {
        this(photoStampLibraryFragment);
    }
}
