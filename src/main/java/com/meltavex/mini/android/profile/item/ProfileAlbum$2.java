/*
 * Click handler for the comment-count text, attached in ProfileAlbum.bindViewBinder.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.service.VarComponent;

class ProfileAlbum$2 implements View.OnClickListener {
    private ProfileAlbum album;

    ProfileAlbum$2(ProfileAlbum album) {
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        boolean isPasswordAlbum = this.album.mItem.getPrivacyType() == 4;
        boolean hasAccess = this.album.mItem.hasAccess;
        // A privacy type 4 album without hasAccess only shows a toast; any other album sets action
        // type 2 and passes the same view on to the refresh listener.
        if (isPasswordAlbum && !hasAccess) {
            VarComponent.getTopActivity().runOnUiThread(new ProfileAlbum$2$1(this));
            return;
        }
        this.album.mItem.setActionType(2);
        this.album.getRefreshListener().onClick(v);
    }
}
