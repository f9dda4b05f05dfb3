/*
 * Caches a row's avatar, check icon and name views so recycled rows skip repeated lookups.
 */
package com.meltavex.mini.android.friends.at;

import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class ViewHolder {
    AutoAttachRecyclingImageView avatarView;
    ImageView checkView;
    TextView nameView;
}
