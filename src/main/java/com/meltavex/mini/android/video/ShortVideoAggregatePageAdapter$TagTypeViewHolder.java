/*
 * Holder kept as the tag of a tag row, holding its card container, cover image, count and title
 * views for reuse across rebinds.
 */
package com.meltavex.mini.android.video;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class ShortVideoAggregatePageAdapter$TagTypeViewHolder {
    public RelativeLayout tagLayout;
    public AutoAttachRecyclingImageView tagCover;
    public TextView tagCount;
    public TextView tagTitle;

    public ShortVideoAggregatePageAdapter$TagTypeViewHolder(ShortVideoAggregatePageAdapter adapter) {
    }
}
