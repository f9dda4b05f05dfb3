/*
 * Makes a tap anywhere on an album row act like a tap on its check box, so CheckClickListener
 * handles both; rows with no holder tag are ignored.
 */
package com.meltavex.mini.android.gallery;

import android.view.View;
import android.widget.AdapterView;

class AlbumActivity$ItemClickListener implements AdapterView.OnItemClickListener {

	AlbumActivity$ItemClickListener(AlbumActivity albumActivity) {
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		AlbumActivity$AlbumViewHolder viewHolder = (AlbumActivity$AlbumViewHolder) view
				.getTag();
		if (viewHolder != null) {
			viewHolder.checkBoxView.performClick();
		}
	}

}
