/*
 * Item listener for the privacy dialog that turns a list position into a privacy level in the
 * shared choice[0]. When the current level is 99, 0 or -1, the list omits that level, so the two
 * positions map to the two other levels; any other current level shows all three.
 */
package com.meltavex.mini.android.photo;

import android.content.DialogInterface;

class PhotosNew$16$3 implements DialogInterface.OnClickListener {
    private PhotosNew$16 owner;
    private int[] choice;
    private int currentPrivacy;

    PhotosNew$16$3(PhotosNew$16 photosnew_16, int i, int[] iArr) {
        currentPrivacy = i;
        choice = iArr;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Example: a current level of 0 lists two items; position 0 gives 99 and position 1 gives
        // -1.
        if (currentPrivacy == 99 || currentPrivacy == 0 || currentPrivacy == -1) {
            if (which == 0) {
                if (currentPrivacy == 99) {
                    choice[0] = 0;
                } else {
                    choice[0] = 99;
                }
            } else if (currentPrivacy == -1) {
                choice[0] = 0;
            } else {
                choice[0] = -1;
            }
        } else {
            // choice[0] holds the result, so map the position through a separate table
            int[] levels = {99, 0, -1};
            choice[0] = levels[which];
        }
    }
}
