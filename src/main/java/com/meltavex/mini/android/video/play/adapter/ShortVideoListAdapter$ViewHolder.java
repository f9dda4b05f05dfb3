/*
 * Holds direct references to the views of one list row, as public mutable fields with no
 * behaviour; every field starts null until code assigns it.
 */
package com.meltavex.mini.android.video.play.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.video.play.entity.ShortVideoItem;
import java.util.ArrayList;
import java.util.List;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

/**
 * Package-private, so only classes in the adapter package can use it.
 */
class ShortVideoListAdapter$ViewHolder {
	public RelativeLayout itemLayout;
	public AutoAttachRecyclingImageView coverImage;
	public ImageView inactiveIcon;
	public ImageView activeIcon;
	public View activeOverlay;
	public View inactiveOverlay;
	public TextView durationText;
}
