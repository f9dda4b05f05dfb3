/*
 * Caches the child views of one inflated grid cell so getView looks them up once per inflation;
 * the adapter stores it as the cell's tag and reads it back for recycled views.
 */
package com.meltavex.mini.android.video.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class ChartGridViewAdapter$ViewHolder {
    public View containerView;
    public TextView titleView;
    public AutoAttachRecyclingImageView thumbnail;
    public ImageView downloadIcon;
    public ProgressBar downloadProgress;
    public ImageView selectedMask;
    public ImageView selectedBorder;
}
