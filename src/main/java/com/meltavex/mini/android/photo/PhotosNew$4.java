/*
 * Runnable that asks for the album password in a dialog. Confirming stores the text in
 * dataHolder.password and reloads the photos; cancelling finishes the activity.
 */
package com.meltavex.mini.android.photo;

import android.view.View;

import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class PhotosNew$4
implements Runnable {
    final PhotosNew photos;

    PhotosNew$4(PhotosNew photosNew) {
        this.photos = photosNew;
    }

    @Override
    public void run() {
        final RenrenConceptDialog renrenConceptDialog = new RenrenConceptDialog$Builder(this.photos).create();
        // The dialog is not cancelable, so it can only be closed with one of its two buttons.
        renrenConceptDialog.setCancelable(false);
        renrenConceptDialog.setTitle("\u8bf7\u8f93\u5165\u5bc6\u7801");
        renrenConceptDialog.addInputView("", "", 2131231226);
        renrenConceptDialog.getInputView().setInputType(129);
        renrenConceptDialog.setPositiveButton("\u786e\u5b9a", new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                String password = renrenConceptDialog.getInputText();
                // A null input leaves the dialog open, while an empty string is accepted. The
                // password is stored before loadPhotos runs.
                if (password != null) {
                    photos.dataHolder.password = password;
                    photos.loadPhotos();
                    renrenConceptDialog.dismiss();
                }
            }
        });
        renrenConceptDialog.setNegativeButton("\u53d6\u6d88", new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                photos.finish();
            }
        });
        renrenConceptDialog.show();
    }

}
