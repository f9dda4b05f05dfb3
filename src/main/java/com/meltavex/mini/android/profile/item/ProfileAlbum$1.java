/*
 * Click handler for the album title span built in ProfileAlbum.buildContent, which either opens
 * the album photos at once or first asks for a password.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.photo.PhotosNew;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog;

class ProfileAlbum$1 implements View.OnClickListener {
    final ProfileAlbum album;

    ProfileAlbum$1(ProfileAlbum album) {
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        // Opens directly when passwordState is -1 or 1, or when the privacy type is not 4; only a
        // type 4 album with another passwordState, e.g. 0, gets the dialog.
        if (this.album.mItem.passwordState == -1 || this.album.mItem.getPrivacyType() != 4 || this.album.mItem.passwordState == 1) {
            PhotosNew.startPhotosActivity(VarComponent.getTopActivity(), this.album.mItem.getOwnerId(), this.album.mItem.getOwnerName(), this.album.mItem.getSourceId(), 0, this.album.mItem.getTitle(), null, null, null, null, null, null, null, 0, null, 0, 0, -100, this.album.mItem.getAlbumPrivacy());
            return;
        }
        // The dialog is built on the fallback activity, and its positive button hands the input to
        // ProfileAlbum$1$1.
        RenrenConceptDialog createPasswordDialog = ProfileAlbum.createPasswordDialog(VarComponent.getFallbackActivity());
        createPasswordDialog.setPositiveButton("确定", new ProfileAlbum$1$1(this, createPasswordDialog));
        createPasswordDialog.show();
    }
}
