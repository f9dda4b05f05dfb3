/*
 * Click handler for one album row, bound to the album that row shows at the time the row is drawn.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.photo.PhotosNew;
import com.meltavex.mini.android.utils.Methods;

class ProfileAlbumFragmentV2$ProfileNewVersionAlbumAdapter$1 implements View.OnClickListener {
    private ProfileAlbumFragmentV2$ProfileNewVersionAlbumAdapter adapter;
    private ProfileAlbumFragmentV2$ProfileAlbumInfo albumInfo;

    ProfileAlbumFragmentV2$ProfileNewVersionAlbumAdapter$1(ProfileAlbumFragmentV2$ProfileNewVersionAlbumAdapter profileNewVersionAlbumAdapter, ProfileAlbumFragmentV2$ProfileAlbumInfo profileAlbumInfo) {
        this.adapter = profileNewVersionAlbumAdapter;
        this.albumInfo = profileAlbumInfo;
    }

    @Override
    public void onClick(View view) {
        // An album reported with zero photos only shows a toast and never opens the photo viewer.
        if (this.albumInfo.size == 0) {
            Methods.showToast("该相册中没有照片", false);
            return;
        }
        // Opens the album's photos for the fragment's user, passing the album id, title, privacy
        // code and cover URL taken from the record.
        PhotosNew.startPhotosActivityWithCover(this.adapter.owner.activity, this.adapter.owner.userId, this.adapter.owner.mUserName, this.albumInfo.albumId, 0L, this.albumInfo.title, null, null, null, null, null, null, null, 1, null, 0, 0, -100, this.albumInfo.privacy, this.albumInfo.imageUrl);
    }
}
