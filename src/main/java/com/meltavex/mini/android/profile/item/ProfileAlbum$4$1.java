/*
 * Positive-button handler for the password dialog opened from the album footer; it opens the album
 * comment screen on the gift tab with the typed password.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.photo.AlbumCommentFragment;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog;

class ProfileAlbum$4$1 implements View.OnClickListener {
    private RenrenConceptDialog dialog;
    private ProfileAlbum$4 parentListener;

    ProfileAlbum$4$1(ProfileAlbum$4 parentListener, RenrenConceptDialog renrenConceptDialog) {
        this.parentListener = parentListener;
        this.dialog = renrenConceptDialog;
    }

    @Override
    public void onClick(View v) {
        String password = this.dialog.getInputText();
        // Null or empty input shows a toast and returns before dismiss, so the dialog stays open
        // for another try.
        if (password == null || "".equals(password)) {
            VarComponent.getTopActivity().runOnUiThread(new ProfileAlbum$4$1$1(this));
            return;
        }
        this.dialog.dismiss();
        // The text passed is getTimeString, as on the passwordState -1 path in ProfileAlbum$4, not
        // buildContent.
        AlbumCommentFragment.startFromNewsfeedWithName(VarComponent.getTopActivity(), this.parentListener.album.mItem, this.parentListener.album.getTimeString().toString(), password, BaseCommentFragment.TAB_GIFT, true);
    }
}
