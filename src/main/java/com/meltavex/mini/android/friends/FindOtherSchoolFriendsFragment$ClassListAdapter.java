/*
 * Feeds the fragment's yearList into the class popup, one year per row, with the row position used
 * as its id. Inflated rows are reused through a view holder kept as each row's tag, and the count
 * and items are read from the fragment's list on every call.
 */
package com.meltavex.mini.android.friends;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;

public class FindOtherSchoolFriendsFragment$ClassListAdapter extends BaseAdapter {
    private FindOtherSchoolFriendsFragment fragment;
    
    public FindOtherSchoolFriendsFragment$ClassListAdapter(FindOtherSchoolFriendsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public int getCount() {
        return fragment.yearList.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.yearList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FindOtherSchoolFriendsFragment$ClassListAdapter$ClassListViewHolder holder;
        // Only a fresh row is inflated and tagged; a recycled row already carries its holder.
        if (convertView == null) {
            holder = new FindOtherSchoolFriendsFragment$ClassListAdapter$ClassListViewHolder(this);
            convertView = fragment.mInflater.inflate(R.layout.item_popup_list, null);
            holder.textView = (TextView) convertView.findViewById(R.id.popup_item_text);
            convertView.setTag(holder);
        } else {
            holder = (FindOtherSchoolFriendsFragment$ClassListAdapter$ClassListViewHolder) convertView.getTag();
        }
        // A year value of 0 gets a fixed label. Any other year, such as 2015, is shown as the
        // number followed by a fixed suffix.
        if (fragment.yearList.get(position).intValue() == 0) {
            holder.textView.setText("全部");
        } else {
            holder.textView.setText(String.valueOf(fragment.yearList.get(position)) + "级");
        }
        return convertView;
    }
}
