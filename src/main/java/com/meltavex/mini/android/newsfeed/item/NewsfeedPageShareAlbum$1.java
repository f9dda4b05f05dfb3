/*
 * Handles a tap on the first image of a shared-album feed entry by opening the album's photo
 * viewer for the entry's source. It keeps a reference to its owning NewsfeedPageShareAlbum and
 * reads that object's item on every click, so it always shows the item's current values.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;

import com.meltavex.mini.android.photo.PhotosNew;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;

class NewsfeedPageShareAlbum$1 implements View.OnClickListener {
    private NewsfeedPageShareAlbum album;

    NewsfeedPageShareAlbum$1(NewsfeedPageShareAlbum newsfeedPageShareAlbum) {
        this.album = newsfeedPageShareAlbum;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Taps are dropped while the owning event's isBusy flag is set, so nothing is logged or
        // opened.
        if (this.album.isBusy) {
            return;
        }
        if (this.album.mItem.shouldLogStatistics()) {
            StatisticsManager.logFeedClick();
        }
        // Only the source id, source tag, album id and title vary. Every other argument is a fixed
        // null, zero or -100.
        PhotosNew.show(VarComponent.getCurrentActivity(), this.album.mItem.getSourceId(), this.album.mItem.getSourceTag(), this.album.mItem.getAlbumId(), 0L, this.album.mItem.getTitle(), null, null, null, null, null, null, null, 0, null, 0, 0, -100);
    }
}
