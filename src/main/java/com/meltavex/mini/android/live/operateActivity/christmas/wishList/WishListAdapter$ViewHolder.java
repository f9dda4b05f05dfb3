/*
 * Caches one row's avatar, name, level icon and content views, so getView looks them up only when
 * it inflates a new row.
 */
package com.meltavex.mini.android.live.operateActivity.christmas.wishList;

import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

class WishListAdapter$ViewHolder {
    private WishListAdapter adapter;
    RoundedImageView avatarView;
    TextView nameText;
    TextView profileIcon;
    TextView wishContentText;

    private WishListAdapter$ViewHolder(WishListAdapter adapter) {
    }

    WishListAdapter$ViewHolder(WishListAdapter adapter, byte b) {
        this(adapter);
    }
}
