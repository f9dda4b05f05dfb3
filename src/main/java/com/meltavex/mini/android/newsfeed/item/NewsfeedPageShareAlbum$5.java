/*
 * Handles taps on the bracketed album title built by NewsfeedPageShareAlbum.buildContent and opens
 * that album in the photo viewer. Its PhotosNew.show call matches the first-image listener, but it
 * logs no statistics.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;

import com.meltavex.mini.android.photo.PhotosNew;
import com.meltavex.mini.android.service.VarComponent;

class NewsfeedPageShareAlbum$5 implements View.OnClickListener {
    private NewsfeedPageShareAlbum album;

    NewsfeedPageShareAlbum$5(NewsfeedPageShareAlbum newsfeedPageShareAlbum) {
        this.album = newsfeedPageShareAlbum;
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored while the owner's isBusy flag is set.
        if (this.album.isBusy) {
            return;
        }
        PhotosNew.show(VarComponent.getCurrentActivity(), this.album.mItem.getSourceId(), this.album.mItem.getSourceTag(), this.album.mItem.getAlbumId(), 0L, this.album.mItem.getTitle(), null, null, null, null, null, null, null, 0, null, 0, 0, -100);
    }
}
