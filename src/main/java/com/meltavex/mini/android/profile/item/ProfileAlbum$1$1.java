/*
 * Positive-button handler for the password dialog opened from the album title: it reads the typed
 * text, closes the dialog and opens the album's photo screen with that text as the password.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.photo.PhotosNew;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog;

class ProfileAlbum$1$1 implements View.OnClickListener {
    private RenrenConceptDialog dialog;
    private ProfileAlbum$1 parentListener;

    ProfileAlbum$1$1(ProfileAlbum$1 parentListener, RenrenConceptDialog renrenConceptDialog) {
        this.parentListener = parentListener;
        this.dialog = renrenConceptDialog;
    }

    @Override
    public void onClick(View v) {
        String password = this.dialog.getInputText();
        this.dialog.dismiss();
        // Compared with the direct call in ProfileAlbum$1, this passes -1 instead of 0 as the
        // fifth argument and 1 instead of 0 just before the password.
        PhotosNew.startPhotosActivity(VarComponent.getTopActivity(), this.parentListener.album.mItem.getOwnerId(), this.parentListener.album.mItem.getOwnerName(), this.parentListener.album.mItem.getSourceId(), -1, this.parentListener.album.mItem.getTitle(), null, null, null, null, null, null, null, 1, password, 0, 0, -100, this.parentListener.album.mItem.getAlbumPrivacy());
    }
}
