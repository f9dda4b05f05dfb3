/*
 * Confirm handler of the password dialog. Non-null input becomes dataHolder.password, the album
 * page is loaded again and the dialog closes. An empty string also passes; a null text leaves the
 * dialog open.
 */
package com.meltavex.mini.android.photo;

import android.view.View;

import com.meltavex.mini.android.ui.RenrenConceptDialog;

class RenrenPhotoActivity$15$1 implements View.OnClickListener {
    private RenrenPhotoActivity$15 owner;
    private final RenrenConceptDialog dialog;

    RenrenPhotoActivity$15$1(RenrenPhotoActivity$15 renrenPhotoActivity$15, RenrenConceptDialog renrenConceptDialog) {
        this.owner = renrenPhotoActivity$15;
        this.dialog = renrenConceptDialog;
    }

    @Override
    public void onClick(View view) {
        String bro = this.dialog.getInputText();
        if (bro != null) {
            this.owner.activity.dataHolder.password = bro;
            this.owner.activity.loadAlbumPage();
            this.dialog.dismiss();
        }
    }
}
