/*
 * Caches the avatar and name views of one feed_at_item row; DynamicAtAdapter.getView fills both
 * fields when it inflates a row and stores the holder in that row's tag.
 */
package com.meltavex.mini.android.friends;

import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class DynamicAtAdapter$ViewHolder {
    private DynamicAtAdapter adapter;
    AutoAttachRecyclingImageView avatarImage;
    TextView nameText;

    DynamicAtAdapter$ViewHolder(DynamicAtAdapter adapter) {
        this.adapter = adapter;
    }
}
