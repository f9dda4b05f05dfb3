/*
 * Positive-button listener for the privacy dialog. It sends choice[0], the level written by the
 * item listener that shares this array, to updatePrivacy and then dismisses.
 */
package com.meltavex.mini.android.photo;

import android.content.DialogInterface;

class PhotosNew$16$2 implements DialogInterface.OnClickListener {
    private int[] choice;
    private PhotosNew$16 owner;

    PhotosNew$16$2(PhotosNew$16 photosnew_16, int[] iArr) {
        owner = photosnew_16;
        choice = iArr;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        PhotosNew.updatePrivacy(owner.activity, choice[0]);
        dialog.dismiss();
    }
}
