/*
 * Caches the two image views of one grid cell so GroupStampsAdapter.getView can rebind a recycled
 * cell without repeated findViewById lookups.
 */
package com.meltavex.mini.android.publisher.photo.stamp.mini;

import android.widget.ImageView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

final class MiniStampGroupFragment$GroupStampsAdapter$GroupStampItemHolder {
    AutoAttachRecyclingImageView image;
    ImageView stampImage;

    MiniStampGroupFragment$GroupStampsAdapter$GroupStampItemHolder(
            MiniStampGroupFragment$GroupStampsAdapter adapter) {
        super();
    }

}
