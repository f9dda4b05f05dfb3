/*
 * Backs the city list in CitiesDialog with its own copy of the selected group's children. setItems
 * replaces that copy and notifies the list. getView inflates listview_item only for rows without a
 * recycled view, caches the text view in a ViewHolder tag, and shows each child's name.
 */
package com.meltavex.mini.android.profile.info;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;

import java.util.ArrayList;
import java.util.List;

class CitiesDialog$DataAdapter extends BaseAdapter {

	private CitiesDialog dialog;
	private List<CitiesDataHelper$SecondClass> items = new ArrayList<CitiesDataHelper$SecondClass>();

	private CitiesDialog$DataAdapter(CitiesDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * The byte argument only selects this constructor; its value is not used.
	 */
	CitiesDialog$DataAdapter(CitiesDialog dialog, byte b) {
		this(dialog);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Every row reports id 0, so CitiesDialog reads the clicked item rather than the id.
	 */
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CitiesDialog$DataAdapter$ViewHolder holder ;
		if(convertView == null) {
			convertView = View.inflate(dialog.getContext(),R.layout.listview_item,null);
			holder = new CitiesDialog$DataAdapter$ViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.edit_view_id);
			convertView.setTag(holder);
		} else {
			holder = (CitiesDialog$DataAdapter$ViewHolder) convertView.getTag();
		}
		holder.nameView.setText(items.get(position).name);
		return convertView;
	}

	/**
	 * The list is copied, so later changes to the caller's list show up only after another
	 * setItems call; a null list throws from addAll.
	 */
	public final void setItems(List<CitiesDataHelper$SecondClass> items) {
		this.items.clear();
		this.items.addAll(items);
		this.notifyDataSetChanged();
	}
}
