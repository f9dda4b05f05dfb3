/*
 * Click listener for the positive button of the photo_deleted dialog; pressing it finishes the
 * album activity two owners up.
 */
package com.meltavex.mini.android.photo;

import android.view.View;

class PhotosNew$10$3$1 implements View.OnClickListener {
    private PhotosNew$10$3 owner;

    PhotosNew$10$3$1(PhotosNew$10$3 photosnew_10_3) {
        owner = photosnew_10_3;
    }

    @Override
    public void onClick(View v) {
        owner.owner.activity.finish();
    }
}
