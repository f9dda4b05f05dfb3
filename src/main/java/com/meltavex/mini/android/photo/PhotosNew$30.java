/*
 * Listener that opens the album's comments when the mini publisher asks to go to comments.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;

class PhotosNew$30
implements MiniPublisherMode.onGotoCommentListener {
    private PhotosNew photos;

    PhotosNew$30(PhotosNew photosNew) {
        this.photos = photosNew;
    }

    @Override
    public final void onGotoComment() {
        this.photos.openAlbumComments();
    }
}
