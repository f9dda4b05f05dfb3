/*
 * Holds one row's views for SearchStampAdapter, with fields a layout lacks left null.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public final class SearchStampViewHolder
{
    public View divider;
    public AutoAttachRecyclingImageView imageView;
    public TextView nameView;
    private View view;
}
