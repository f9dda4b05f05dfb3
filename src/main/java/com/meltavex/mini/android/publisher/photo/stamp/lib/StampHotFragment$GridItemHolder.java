/*
 * View holder kept in each grid cell's tag, so getView reuses the image and badge views instead of
 * looking them up again.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.widget.ImageView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class StampHotFragment$GridItemHolder {
    AutoAttachRecyclingImageView image;
    ImageView badge;// 特殊标识

    private StampHotFragment$GridItemHolder() {
    }

    StampHotFragment$GridItemHolder(byte marker) {
        this();
    }
}
