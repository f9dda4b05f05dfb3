/*
 * Backs the province list by reading CitiesDialog's provinces list directly on every call instead
 * of keeping a copy. Changes to that list therefore appear once refresh or notifyDataSetChanged
 * runs. Rows reuse listview_item views through a ViewHolder tag and show each group's name.
 */
package com.meltavex.mini.android.profile.info;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;

class CitiesDialog$FirstAdapter extends BaseAdapter {

	private CitiesDialog dialog;

	private CitiesDialog$FirstAdapter(CitiesDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * The byte argument only selects this constructor; its value is not used.
	 */
	CitiesDialog$FirstAdapter(CitiesDialog dialog, byte b) {
		this(dialog);
	}

	public final void refresh() {
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return dialog.provinces.size();
	}

	public Object getItem(int position) {
		return dialog.provinces.get(position);
	}

	/**
	 * Every row reports id 0; the position is the only key to a group.
	 */
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CitiesDialog$FirstAdapter$ViewHolder holder ;
		if(convertView == null) {
			convertView = View.inflate(dialog.getContext(),R.layout.listview_item,null);
			holder = new CitiesDialog$FirstAdapter$ViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.edit_view_id);
			convertView.setTag(holder);
		} else {
			holder = (CitiesDialog$FirstAdapter$ViewHolder) convertView.getTag();
		}
		holder.nameView.setText(dialog.provinces.get(position).name);
		return convertView;
	}
}
