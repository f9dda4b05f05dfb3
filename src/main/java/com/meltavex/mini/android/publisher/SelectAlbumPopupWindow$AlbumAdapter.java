/*
 * List adapter for the album popup: one fixed first row, then one row per album JSON object. Rows
 * are filled through a view holder, and each row gets a click listener that carries its position
 * and album. Albums arrive through setData, which replaces or appends depending on the popup's
 * loadingMore flag, and through prependAlbum, which inserts at the top.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

class SelectAlbumPopupWindow$AlbumAdapter
		extends BaseAdapter
{

	public final void prependAlbum(JsonObject jsonobject)
	{
		albums.add(0, jsonobject);
		notifyDataSetChanged();
	}

	public int getCount()
	{
		// The extra one is the fixed first row, so three albums give a count of 4.
		return 1 + albums.size();
	}

	public Object getItem(int position)
	{
		// Indexes the album list directly; getView subtracts one for the fixed row before calling
		// it.
		return albums.get(position);
	}

	public long getItemId(int position)
	{
		return (long)position;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		if(albums == null)
			return null;
		JsonObject album = null;
		SelectAlbumPopupWindow$AlbumHolder albumHolder = null;
		// Only new rows inflate the layout and cache the two text views in a holder; recycled rows
		// take the holder back from their tag.
		if(convertView == null)
		{
			convertView = View.inflate(window.mContext, 2131427645, null);
			albumHolder = new SelectAlbumPopupWindow$AlbumHolder();
			albumHolder.titleView = (TextView)convertView.findViewById(2131296389);
			albumHolder.sizeView = (TextView)convertView.findViewById(2131300330);
			convertView.setTag(albumHolder);
		} else
		{
			albumHolder = (SelectAlbumPopupWindow$AlbumHolder)convertView.getTag();
		}
		// Row 0 shows a fixed label with an empty size and passes a null album to its listener;
		// row 3 shows album index 2.
		if(position == 0)
		{
			album  = null;
			albumHolder.titleView.setText("\u521B\u5EFA\u76F8\u518C");
			albumHolder.sizeView.setText("");
		} else
		{
			album  = (JsonObject)getItem(position - 1);
			String title = album.getString("title");
			int size = (int)album.getNum("size");
			albumHolder.titleView.setText(title);
			albumHolder.sizeView.setText((new StringBuilder()).append(size).toString());
		}
		// A new listener is set on every bind so a recycled view reports its current position, not
		// the one it was built for.
		convertView.setOnClickListener(new SelectAlbumPopupWindow$AlbumAdapter$1(this, position, album));
		return convertView;
	}

	public final void setData(List<JsonObject> list)
	{
		// During load-more the new page is appended; otherwise the list is replaced.
		if(!window.loadingMore)
			albums.clear();
		albums.addAll(list);
		list.size();
		notifyDataSetChanged();
	}
	final SelectAlbumPopupWindow window;
	private ArrayList<JsonObject> albums;
	private int position;

	SelectAlbumPopupWindow$AlbumAdapter(SelectAlbumPopupWindow window)
	{
		super();
		albums = new ArrayList<JsonObject>();
		this.window=window;
	}
}
