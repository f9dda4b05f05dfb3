/*
 * View holder kept as a grid cell's tag, caching the thumbnail and badge views so a recycled cell
 * skips findViewById.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.widget.ImageView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class StampOftenFragment$GridItemHolder {
    AutoAttachRecyclingImageView image;
    ImageView vipBadge;

    private StampOftenFragment$GridItemHolder() {
    }

    StampOftenFragment$GridItemHolder(byte unused) {
        this();
    }
}
