/*
 * Caches the avatar, name and action views of one friend row, so a recycled row skips the view
 * lookups.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

class AnchorFriendAdapter$ConnectRoomHolder {
    RoundedImageView avatarView;
    TextView nameView;
    TextView actionView;

    private AnchorFriendAdapter adapter;

    AnchorFriendAdapter$ConnectRoomHolder(AnchorFriendAdapter adapter) {
    }
}
