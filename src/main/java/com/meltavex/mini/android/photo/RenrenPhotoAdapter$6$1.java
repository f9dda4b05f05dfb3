/*
 * Negative button of the tag delete dialog; its onClick does nothing of its own.
 */
package com.meltavex.mini.android.photo;

import android.view.View;

class RenrenPhotoAdapter$6$1 implements View.OnClickListener {
    private RenrenPhotoAdapter$6 listener;

    RenrenPhotoAdapter$6$1(RenrenPhotoAdapter$6 renrenPhotoAdapter$6) {
        this.listener = renrenPhotoAdapter$6;
    }

    @Override
    public void onClick(View view) {
    }
}
