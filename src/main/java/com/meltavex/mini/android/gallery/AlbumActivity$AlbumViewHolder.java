/*
 * Holds one album row's four child views; the adapter stores it as the row's tag so recycled rows
 * skip findViewById.
 */
package com.meltavex.mini.android.gallery;

import android.widget.ImageView;
import android.widget.TextView;

class AlbumActivity$AlbumViewHolder {
	ImageView thumbnailView;
	TextView nameView;
	TextView selectedCountView;
	ImageView checkBoxView;

	private AlbumActivity$AlbumViewHolder(AlbumActivity albumActivity) {
		super();
	}

	AlbumActivity$AlbumViewHolder(AlbumActivity albumActivity, byte b) {
		this(albumActivity);
	}
}
