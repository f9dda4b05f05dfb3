/*
 * Caches one page cell's two image views so MiniStampGroupPageAdapter.getView can rebind a
 * recycled cell without looking them up again.
 */
package com.meltavex.mini.android.publisher.photo.stamp.mini;

import android.widget.ImageView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public final class MiniStampGroupPageAdapter$MiniStampGroupPageItemHolder {
    AutoAttachRecyclingImageView image;
    ImageView stampImage;

    public MiniStampGroupPageAdapter$MiniStampGroupPageItemHolder(MiniStampGroupPageAdapter adapter) {
        super();
    }

}
