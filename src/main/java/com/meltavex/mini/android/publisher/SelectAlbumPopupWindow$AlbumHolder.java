/*
 * Holds one album row's title and size text views for reuse.
 */
package com.meltavex.mini.android.publisher;

import android.widget.TextView;

class SelectAlbumPopupWindow$AlbumHolder
{

	SelectAlbumPopupWindow$AlbumHolder()
	{
		super();
	}
	TextView titleView;
	TextView sizeView;
}
