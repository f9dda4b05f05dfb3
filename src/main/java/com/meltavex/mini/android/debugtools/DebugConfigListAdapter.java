/*
 * Supplies the rows of the configuration list: one row per DebugInfoItem showing its tag and text,
 * plus a radio button. The radio button is checked only on selectedPosition, which the activity
 * sets before calling notifyDataSetChanged. Recycled rows keep their view lookups in a ViewHolder
 * stored as the view's tag. getItem returns null and getItemId returns 0, so callers read the
 * items list directly.
 */
package com.meltavex.mini.android.debugtools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.meltavex.mini.android.R;

import java.util.ArrayList;

public class DebugConfigListAdapter extends BaseAdapter {
	private static final String TAG = "DebugSettingListAdapter";
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<DebugInfoItem> items = null;
	/**
	 * -1 matches no position; the activity passes -1 when the custom footer is chosen.
	 */
	private int selectedPosition = -1;
	private int settingType = -1;

	/**
	 * Caches a row's child views so recycled rows skip findViewById.
	 */
	class ViewHolder {
		public TextView tagView;
		public TextView textView;
		public RadioButton radioButton;
		public Button button;

		ViewHolder() {
		}
	}

	public DebugConfigListAdapter(Context context, ArrayList<DebugInfoItem> items,
			int settingType) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.settingType = settingType;
	}

	private ViewHolder createViewHolder(View view) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.tagView = (TextView) view
				.findViewById(R.id.debug_config_list_item_tag);
		viewHolder.textView = ((TextView) view
				.findViewById(R.id.debug_config_list_item_text));
		// the button is looked up but not kept
		view.findViewById(R.id.debug_config_list_item_button);
		viewHolder.radioButton = (RadioButton) view
				.findViewById(R.id.debug_config_list_item_check);
		return viewHolder;
	}

	public final void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;;
		// A row is inflated only when the list has no recycled view to offer; otherwise the holder
		// saved in the tag is reused.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.debug_config_list_item, null);
			if (convertView != null) {
				viewHolder = createViewHolder(convertView);
				convertView.setTag(viewHolder);
			}
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.tagView.setText(items.get(position).getTag());
		viewHolder.textView.setText(items.get(position).getText());
		 // Both branches set the checked state because a recycled row still carries the previous
		 // row's state.
		 if (this.settingType > 1) {
			 if (position == this.selectedPosition) {
				 viewHolder.radioButton.setChecked(true);
			 } else {
				 viewHolder.radioButton.setChecked(false);
			 }
		 } else {
			 // For type 1 the list is display-only, so the radio button is hidden.
			 viewHolder.radioButton.setVisibility(View.GONE);
		 }
		return convertView;
	}

}
