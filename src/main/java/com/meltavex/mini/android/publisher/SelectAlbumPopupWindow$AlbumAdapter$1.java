/*
 * Click handler that the album adapter attaches to each row. It holds the row's position and
 * album. On a click it reports the choice to the popup's listener, closes the popup, and resets
 * the anchor title's trailing icon to one of two drawables, chosen by day or night theme.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.utils.json.JsonObject;

class SelectAlbumPopupWindow$AlbumAdapter$1
		implements View.OnClickListener
{

	private JsonObject album;
	private SelectAlbumPopupWindow$AlbumAdapter adapter;
	private int position;

	SelectAlbumPopupWindow$AlbumAdapter$1(SelectAlbumPopupWindow$AlbumAdapter
			adpater,  int position,JsonObject album)
	{
		adapter=adpater;
		this.position=position;
		this.album=album;
	}

	public void onClick(View v)
	{
		// Row 0 is the fixed entry with no album, so the listener gets isCreate true, a null title
		// and zeros for id, source control and type.
		if(this.position == 0)
		{
			if(adapter.window.onAlbumSelectListener != null)
				adapter.window.onAlbumSelectListener.onAlbumSelected(true, null, 0L,0, 0);
		} else
		{
			long id = album.getNum("id");
			String title = album.getString("title");
			int type = (int)album.getNum("album_type");
			int sourceControl = (int)album.getNum("sourceControl");
			if(adapter.window.onAlbumSelectListener != null)
				adapter.window.onAlbumSelectListener.onAlbumSelected(false, title, id, sourceControl, type);
		}
		// Dismissal and the icon reset run even when no listener is set.
		adapter.window.dismiss();
		if(ThemeManager.getInstance().isDayMode())
			adapter.window.mTitleView.setCompoundDrawablesWithIntrinsicBounds(null,
					null,
							adapter.window.mContext.getResources().getDrawable(
									2131232947), null);
		else
			adapter.window.mTitleView.setCompoundDrawablesWithIntrinsicBounds(null,
					null,
							adapter.window.mContext.getResources().getDrawable(
									2131232948), null);
	}
}
