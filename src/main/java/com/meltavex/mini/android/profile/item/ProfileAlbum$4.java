/*
 * Footer click handler returned by ProfileAlbum.getFooterListener, which chooses among three ways
 * of opening the album comment screen on the gift tab.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.photo.AlbumCommentFragment;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog;

class ProfileAlbum$4 implements View.OnClickListener {
    final ProfileAlbum album;

    ProfileAlbum$4(ProfileAlbum album) {
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        boolean isPasswordAlbum = this.album.mItem.getPrivacyType() == 4;
        boolean hasAccess = this.album.mItem.hasAccess;
        // passwordState -1 is checked first and wins over privacy and access: it opens with the
        // time string and the fixed password "1".
        if (this.album.mItem.passwordState == -1) {
            AlbumCommentFragment.startFromNewsfeedWithName(VarComponent.getTopActivity(), this.album.mItem, this.album.getTimeString().toString(), "1", BaseCommentFragment.TAB_GIFT, true);
        } else if (!isPasswordAlbum || hasAccess) {
            AlbumCommentFragment.startFromNewsfeedWithName(VarComponent.getTopActivity(), this.album.mItem, this.album.buildContent().toString(), null, BaseCommentFragment.TAB_GIFT, true);
        } else {
            // Confirmation of this dialog is handled by ProfileAlbum$4$1.
            RenrenConceptDialog createPasswordDialog = ProfileAlbum.createPasswordDialog(VarComponent.getFallbackActivity());
            createPasswordDialog.setPositiveButton("确定", new ProfileAlbum$4$1(this, createPasswordDialog));
            createPasswordDialog.show();
        }
    }
}
