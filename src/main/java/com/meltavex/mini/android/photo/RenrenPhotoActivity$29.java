package com.meltavex.mini.android.photo;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;

/**
 * Calls checkAlbumAndDelete, fetching the owner's head URL first if it is still unknown.
 */
class RenrenPhotoActivity$29 implements android.view.View.OnClickListener
{
    final RenrenPhotoActivity activity;

    RenrenPhotoActivity$29(final RenrenPhotoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        // An empty URL triggers the request, and checkAlbumAndDelete then runs from its callback.
        // Otherwise checkAlbumAndDelete runs immediately.
        if (this.activity.dataHolder.userHeadUrl.equals("")) {
            RenrenPhotoActivity$29$1 callback = new RenrenPhotoActivity$29$1(this);
            ServiceProvider.getPhotoCommentsDefault(0L, this.activity.dataHolder.albumId, this.activity.dataHolder.ownerId, 1, 1, 0, this.activity.dataHolder.albumKey, callback, false, true);
            return;
        }
        this.activity.checkAlbumAndDelete();
    }
}
