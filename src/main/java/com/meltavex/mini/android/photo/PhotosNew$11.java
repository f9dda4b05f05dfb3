/*
 * Click listener for the share menu entry; it passes the album owner id and getParentAlbumId() to
 * shareAlbum.
 */
package com.meltavex.mini.android.photo;

import android.view.View;

class PhotosNew$11 implements View.OnClickListener {
    private PhotosNew activity;

    PhotosNew$11(PhotosNew photosnew) {
        activity = photosnew;
    }

    @Override
    public void onClick(View v) {
        activity.shareAlbum(activity.dataHolder.ownerId, activity.getParentAlbumId());
    }
}
