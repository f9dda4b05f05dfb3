/*
 * Click listener for the photos_pic_info menu entry, delegating to the static showPhotoInfo with
 * the activity.
 */
package com.meltavex.mini.android.photo;

import android.view.View;

class PhotosNew$13 implements View.OnClickListener {
    private PhotosNew activity;

    PhotosNew$13(PhotosNew photosnew) {
        activity = photosnew;
    }

    @Override
    public void onClick(View v) {
        PhotosNew.showPhotoInfo(activity);
    }
}
