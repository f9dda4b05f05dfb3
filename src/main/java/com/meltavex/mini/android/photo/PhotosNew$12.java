/*
 * Click listener for the photo_detail menu entry; it calls openAlbumComments on the album
 * activity.
 */
package com.meltavex.mini.android.photo;

import android.view.View;

class PhotosNew$12 implements View.OnClickListener {
    private PhotosNew activity;

    PhotosNew$12(PhotosNew photosnew) {
        activity = photosnew;
    }

    @Override
    public void onClick(View v) {
        activity.openAlbumComments();
    }
}
