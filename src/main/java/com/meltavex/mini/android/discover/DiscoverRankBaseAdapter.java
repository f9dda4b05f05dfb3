/*
 * Base list adapter that keeps its own list of star entries and uses each row position as its item
 * id; subclasses supply the row views.
 */
package com.meltavex.mini.android.discover;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class DiscoverRankBaseAdapter extends BaseAdapter {


	private List<DiscoverOnlineStarInfo> items = new ArrayList<DiscoverOnlineStarInfo>();

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Copies the entries into the adapter's list, so later structural changes to the caller's list
	 * are not seen; the entry objects themselves stay shared, and null empties the list.
	 */
	public void replaceItems(List<DiscoverOnlineStarInfo> items) {
		this.items.clear();
		if(items != null) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}
}
