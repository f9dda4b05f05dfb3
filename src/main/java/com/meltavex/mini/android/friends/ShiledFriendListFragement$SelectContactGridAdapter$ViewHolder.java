/*
 * Holds the avatar view of one selected-friends grid cell. getView stores it as the cell's tag, so
 * a recycled cell reuses it without another findViewById. The constructor with the extra byte only
 * forwards to the private one.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class ShiledFriendListFragement$SelectContactGridAdapter$ViewHolder {
    AutoAttachRecyclingImageView avatarView;
    private ShiledFriendListFragement$SelectContactGridAdapter adapter;

    private ShiledFriendListFragement$SelectContactGridAdapter$ViewHolder(ShiledFriendListFragement$SelectContactGridAdapter adapter) {
    }

    ShiledFriendListFragement$SelectContactGridAdapter$ViewHolder(ShiledFriendListFragement$SelectContactGridAdapter adapter,
            byte b) {
        this(adapter);
    }
}
