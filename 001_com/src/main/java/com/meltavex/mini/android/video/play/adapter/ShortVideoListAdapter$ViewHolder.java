package com.meltavex.mini.android.video.play.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

/**
 * Holds the child views of one list row so getView finds them only once per inflated row.
 */
class ShortVideoListAdapter$ViewHolder {
    public RelativeLayout container;
    public AutoAttachRecyclingImageView coverImage;
    public ImageView playIcon;
    public ImageView selectedIcon;
    public View selectedOverlay;
    public View normalOverlay;
    public TextView durationText;
}
