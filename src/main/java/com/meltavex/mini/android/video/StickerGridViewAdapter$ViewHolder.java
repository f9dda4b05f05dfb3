/*
 * Caches one grid cell's child views. getView looks them up once at inflate time and then gets
 * them back from the cell's tag when the cell is recycled.
 */
package com.meltavex.mini.android.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class StickerGridViewAdapter$ViewHolder {
    public View clickArea;
    public ImageView downloadIcon;
    public AutoAttachRecyclingImageView imageView;
    public ProgressBar progressBar;
    public ImageView selectedMask;
    public TextView titleView;

    StickerGridViewAdapter$ViewHolder() {
    }
}
