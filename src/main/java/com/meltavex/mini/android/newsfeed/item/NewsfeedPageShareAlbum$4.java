/*
 * Starts the share flow for a shared-album entry when its tag layout is tapped. It passes the code
 * 136 and two literal labels to the owner's startShareAction.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;

import com.meltavex.mini.android.service.VarComponent;

class NewsfeedPageShareAlbum$4 implements View.OnClickListener {
    private NewsfeedPageShareAlbum album;

    NewsfeedPageShareAlbum$4(NewsfeedPageShareAlbum newsfeedPageShareAlbum) {
        this.album = newsfeedPageShareAlbum;
    }

    @Override
    public void onClick(View view) {
        // The timestamp and owner id passed here are the same pair that sendShareRequest later
        // sends to ServiceProvider.shareFeed.
        this.album.startShareAction(VarComponent.getCurrentActivity(), 136, this.album.mItem.getTimestamp(), this.album.mItem.getOwnerId(), "分享相册", "分享");
    }
}
