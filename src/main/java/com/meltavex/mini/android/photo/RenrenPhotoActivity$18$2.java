/*
 * Dismiss listener of the RenrenPhotoActivity$18 dialog. Any dismissal finishes the activity, and
 * the isFinishing check avoids a second finish after the button has already called it.
 */
package com.meltavex.mini.android.photo;

import android.content.DialogInterface;

class RenrenPhotoActivity$18$2 implements DialogInterface.OnDismissListener {
    private RenrenPhotoActivity$18 owner;

    RenrenPhotoActivity$18$2(RenrenPhotoActivity$18 renrenPhotoActivity$18) {
        this.owner = renrenPhotoActivity$18;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (!this.owner.activity.isFinishing()) {
            this.owner.activity.finish();
        }
    }
}
