/*
 * Caches one grid cell's clickable container and image, kept in the view tag.
 */
package com.meltavex.mini.android.profile;

import android.widget.LinearLayout;

import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;

class ProfileAlbumFragment$PhotoHolder
{
    LinearLayout container;
    AutoAttachRecyclingImageView image;
}
