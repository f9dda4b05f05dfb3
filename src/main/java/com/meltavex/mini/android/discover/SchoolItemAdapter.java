/*
 * Backs a list of school names with a single highlighted row. setItems copies the names and marks
 * the first row as selected. getView colors the row at selectedPosition and remembers its TextView
 * in selectedView. A click on any other row puts the old TextView back to normalColor, moves the
 * highlight and selectedPosition to the clicked row, and passes its text to the listener.
 * selectedView and selectedPosition are shared by getView, every row's click handler and
 * resetSelectedView.
 */
package com.meltavex.mini.android.discover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;

import java.util.ArrayList;
import java.util.List;

public class SchoolItemAdapter extends BaseAdapter {
	/**
	 * The adapter's own copy of the names: setItems fills it, so later changes to the caller's
	 * list do not show here.
	 */
	private List<String> items = new ArrayList<String>();
	private LayoutInflater inflater = null;
	private Context context = null;
	TextView selectedView;
	/**
	 * The row index that getView highlights; it starts at 0 and setItems puts it back to 0.
	 */
	int selectedPosition = 0;
	SchoolChooseListener listener;
	private String currentItem; 
	int selectedColor; 
	int normalColor ;
	
	/**
	 * Both highlight colors are read once here and reused by every click handler.
	 */
	public SchoolItemAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		selectedColor = context.getResources().getColor(R.color.gallery_text);
		normalColor = context.getResources().getColor(R.color.school_list_item_text_color);
	}

	/**
	 * Only selectedPosition is reset here; selectedView still points at the old TextView until the
	 * first row is built again.
	 */
	public final void setItems(List<String> items){
		this.items.clear();
		this.items.addAll(items);
		selectedPosition = 0;
		notifyDataSetChanged();
	}
	
	/**
	 * Only the text color changes; selectedPosition stays the same, so the next rebuild of that
	 * row highlights it again.
	 */
	public final void resetSelectedView(){
		if(selectedView != null){
			selectedView.setTextColor(context.getResources().getColor(R.color.school_list_item_text_color));
		}
	}
	
	public final void setSchoolChooseListener(SchoolChooseListener listener){
		this.listener = listener;
	}
	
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SchoolHolder holder = new SchoolHolder();
		currentItem = (String) getItem(position);
		convertView = inflater.inflate(R.layout.school_list_item, null);
		holder.schoolName = (TextView) convertView.findViewById(R.id.school_name);
		convertView.setTag(holder);
		// Building the selected row makes it the tracked row again. For example, scrolling back to it
		// re-highlights it.
		final int itemPosition = position;
		if(position == selectedPosition){
			selectedView = holder.schoolName;
			selectedView.setTextColor(context.getResources().getColor(R.color.gallery_text));
		}
		holder.schoolName.setText(currentItem);
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TextView tempView = (TextView) v.findViewById(R.id.school_name);
				// A click on the row that is already highlighted does nothing, and the listener is
				// not called again.
				if(selectedView != tempView){
					selectedView.setTextColor(normalColor);
					selectedView = tempView;
					selectedPosition = itemPosition;
					selectedView.setTextColor(selectedColor);
					if(listener != null){
						// The listener gets the displayed text, which getView took from items at
						// this position.
						listener.onSchoolChosen(selectedView.getText().toString());
					}
				}
			}
		});
		return convertView;
	}
	
	static class SchoolHolder{
		TextView schoolName;
	}
	
}
