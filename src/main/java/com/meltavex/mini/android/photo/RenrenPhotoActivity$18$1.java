/*
 * Button handler of the dialog built by RenrenPhotoActivity$18. Pressing it finishes the activity.
 */
package com.meltavex.mini.android.photo;

import android.view.View;

class RenrenPhotoActivity$18$1 implements View.OnClickListener {
    private RenrenPhotoActivity$18 owner;

    RenrenPhotoActivity$18$1(RenrenPhotoActivity$18 renrenPhotoActivity$18) {
        this.owner = renrenPhotoActivity$18;
    }

    @Override
    public void onClick(View view) {
        this.owner.activity.finish();
    }
}
