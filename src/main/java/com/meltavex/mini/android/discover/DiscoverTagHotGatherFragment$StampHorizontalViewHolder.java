/*
 * Holds the four child views of one thumbnail cell; StampHorizontalAdapter assigns the public
 * fields after inflating the cell and keeps the holder in its tag.
 */
package com.meltavex.mini.android.discover;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public final class DiscoverTagHotGatherFragment$StampHorizontalViewHolder {
		public AutoAttachRecyclingImageView thumbView;
		public RelativeLayout countLayout;
		public View divider;
		public TextView countView;
		private DiscoverTagHotGatherFragment fragment;

		public DiscoverTagHotGatherFragment$StampHorizontalViewHolder(DiscoverTagHotGatherFragment fragment) {}
	}
