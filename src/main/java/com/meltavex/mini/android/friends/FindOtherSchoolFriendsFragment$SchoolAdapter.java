/*
 * Lists the fragment's filteredSchools, one school name per row. Rows are inflated from
 * item_school and reused through a tag-held holder, and the count and items are read from the
 * fragment's list on every call.
 */
package com.meltavex.mini.android.friends;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;

class FindOtherSchoolFriendsFragment$SchoolAdapter extends BaseAdapter {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$SchoolAdapter(FindOtherSchoolFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.filteredSchools.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.filteredSchools.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell schools apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FindOtherSchoolFriendsFragment$SchoolAdapter$ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(fragment.getHostActivity(), R.layout.item_school, null);
            holder = new FindOtherSchoolFriendsFragment$SchoolAdapter$ViewHolder(this);
            holder.textView = (TextView) convertView.findViewById(R.id.item_text);
            convertView.setTag(holder);
        } else {
            holder = (FindOtherSchoolFriendsFragment$SchoolAdapter$ViewHolder) convertView.getTag();
        }
        // Entries are cast to CharSequence, so filteredSchools must hold text values.
        holder.textView.setText((CharSequence) fragment.filteredSchools.get(position));
        return convertView;
    }
}
