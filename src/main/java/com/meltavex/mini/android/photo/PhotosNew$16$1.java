/*
 * Negative-button listener for the privacy dialog that only dismisses it, leaving the privacy
 * level unchanged.
 */
package com.meltavex.mini.android.photo;

import android.content.DialogInterface;

class PhotosNew$16$1 implements DialogInterface.OnClickListener {
    private PhotosNew$16 owner;

    PhotosNew$16$1(PhotosNew$16 photosnew_16) {
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
