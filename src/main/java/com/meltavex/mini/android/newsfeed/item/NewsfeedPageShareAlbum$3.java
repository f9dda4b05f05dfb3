/*
 * Opens the mini publisher for a shared-album entry when its play layout is tapped. A new
 * MiniPublisherMode with fixed arguments is built on each click and passed through the owner's
 * static launchPublisherFor bridge.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;

class NewsfeedPageShareAlbum$3 implements View.OnClickListener {
    private NewsfeedPageShareAlbum album;

    NewsfeedPageShareAlbum$3(NewsfeedPageShareAlbum newsfeedPageShareAlbum) {
        this.album = newsfeedPageShareAlbum;
    }

    @Override
    public void onClick(View view) {
        MiniPublisherMode mode = new MiniPublisherMode(true, 100, false, true, null, false, -1, -1);
        NewsfeedPageShareAlbum.launchPublisherFor(this.album, mode, false);
    }
}
