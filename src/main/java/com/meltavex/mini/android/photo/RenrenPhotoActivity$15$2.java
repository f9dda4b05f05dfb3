/*
 * Cancel handler of the password dialog. Declining to enter a password finishes the whole
 * activity, not only the dialog.
 */
package com.meltavex.mini.android.photo;

import android.view.View;

class RenrenPhotoActivity$15$2 implements View.OnClickListener {
    private RenrenPhotoActivity$15 owner;

    RenrenPhotoActivity$15$2(RenrenPhotoActivity$15 renrenPhotoActivity$15) {
        this.owner = renrenPhotoActivity$15;
    }

    @Override
    public void onClick(View view) {
        this.owner.activity.finish();
    }
}
