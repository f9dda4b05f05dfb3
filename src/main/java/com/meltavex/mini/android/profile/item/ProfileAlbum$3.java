/*
 * Share-button handler attached in ProfileAlbum.bindViewBinder, which checks two privacy values
 * before a share can start.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;

class ProfileAlbum$3 implements View.OnClickListener {
    private ProfileAlbum album;

    ProfileAlbum$3(ProfileAlbum album) {
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        // Album privacy other than 99 shows a toast at once; with album privacy 99 the share
        // starts only if the privacy type is also 99, otherwise ProfileAlbum$3$1 shows a different
        // toast.
        if (this.album.mItem.getAlbumPrivacy() != 99) {
            Methods.showToast(this.album.mPublishFragment.getResources().getString(2131757035), false);
        } else if (this.album.mItem.getPrivacyType() == 99) {
            // Passes share type 8, the album's source and owner ids and two string resources.
            this.album.startShare(VarComponent.getTopActivity(), 8, this.album.mItem.getSourceId(), this.album.mItem.getOwnerId(), RenrenApplication.getContext().getResources().getString(2131755237), RenrenApplication.getContext().getResources().getString(2131757210));
        } else {
            VarComponent.getTopActivity().runOnUiThread(new ProfileAlbum$3$1(this));
        }
    }
}
