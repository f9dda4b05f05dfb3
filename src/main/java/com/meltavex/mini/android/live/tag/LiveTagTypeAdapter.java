/*
 * Supplies a horizontal list of tag titles from a String array, one single-line TextView per title
 * with the middle of long titles cut off. Each view is a quarter of the portrait screen width
 * minus 140 dp, and the title at currentIndex gets a different text colour; setCurrentIndex moves
 * that highlight and redraws the list.
 */
package com.meltavex.mini.android.live.tag;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.friends.at.view.AbsHListView;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

public class LiveTagTypeAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts at 0, so the first title is highlighted until setCurrentIndex is called.
	 */
	private int currentIndex = 0;

	private String[] items;

	LiveTagTypeAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
	}

	private String getTitle(int position) {
		String title = items[position];
		return title;
	}

	@Override
	public int getCount() {
		return this.items.length;
	}

	@Override
	public Object getItem(int position) {
		return this.items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, and every call inflates a new TextView.
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		TextView textView = (TextView) inflater.inflate(
				2131428699, parent, false);

		textView.setText(getTitle(position));

		// For example, with a 1080 px wide screen at 3 px per dp: 1080 - 420 = 660, so each title
		// is 165 px wide.
		int width = Variables.screenWidthForPortrait - Methods.dpToPx(140);

		AbsHListView.LayoutParams Params = new AbsHListView.LayoutParams(
				width / 4, DisplayUtil.dipToPx(45.0F));
		textView.setLayoutParams(Params);
		textView.setSingleLine(true);
		textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		if (position == currentIndex) {
			textView.setTextColor(context.getResources().getColor(
					2131100125));

		} else {
			textView.setTextColor(context.getResources().getColor(
					2131099998));
		}

		return textView;
	}

	public final void setCurrentIndex(int index) {
		this.currentIndex = index;
		notifyDataSetChanged();
	}

}
