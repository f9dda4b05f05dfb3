/*
 * Dismiss listener for the photo_deleted dialog that ends the album activity whenever the dialog
 * closes.
 */
package com.meltavex.mini.android.photo;

import android.content.DialogInterface;

class PhotosNew$10$3$2 implements DialogInterface.OnDismissListener {
    private PhotosNew$10$3 owner;

    PhotosNew$10$3$2(PhotosNew$10$3 photosnew_10_3) {
        owner = photosnew_10_3;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The isFinishing check avoids calling finish again when the activity is already
        // finishing, for example after the positive button.
        if (!owner.owner.activity.isFinishing()) {
            owner.owner.activity.finish();
        }
    }
}
