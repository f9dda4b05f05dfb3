/*
 * Click handler for album sharing. When checkBindPhone returns true, the click stops there.
 * Otherwise the album is shared using the owner id and the parent album id.
 */
package com.meltavex.mini.android.photo;

import android.view.View;

import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;

class PhotosNew$31
implements View.OnClickListener {
    private PhotosNew photos;

    PhotosNew$31(PhotosNew photosNew) {
        this.photos = photosNew;
    }

    @Override
    public void onClick(View view) {
        if (BindPhoneUtils.checkBindPhone(this.photos)) {
            return;
        }
        this.photos.shareAlbum(this.photos.dataHolder.ownerId, this.photos.getParentAlbumId());
    }
}
