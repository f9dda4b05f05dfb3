/*
 * Holds the photo view, name text and overlay layout of one photo cell, so getView can reuse an
 * inflated cell through its view tag instead of looking the views up again.
 */
package com.meltavex.mini.android.discover.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class PhotoListAdapter$ViewHolder {
    public AutoAttachRecyclingImageView photoView;
    public TextView nameView;
    public RelativeLayout moreLayout;
    private PhotoListAdapter adapter;

    public PhotoListAdapter$ViewHolder(PhotoListAdapter adapter) {

    }
}
