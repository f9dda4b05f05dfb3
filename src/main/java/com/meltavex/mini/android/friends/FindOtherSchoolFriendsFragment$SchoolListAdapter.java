package com.meltavex.mini.android.friends;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.meltavex.mini.android.R;

/**
 * Backs the list under the school search field from fragment.schoolNames: the schools picked
 * before and those where the user has friends. Rows use the same layout as the search results.
 */
class FindOtherSchoolFriendsFragment$SchoolListAdapter extends BaseAdapter {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$SchoolListAdapter(FindOtherSchoolFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.schoolNames.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.schoolNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FindOtherSchoolFriendsFragment$SchoolAdapter$ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(fragment.getHostActivity(), R.layout.item_school, null);
            holder = new FindOtherSchoolFriendsFragment$SchoolAdapter$ViewHolder(null);
            holder.textView = (TextView) convertView.findViewById(R.id.item_text);
            convertView.setTag(holder);
        } else {
            holder = (FindOtherSchoolFriendsFragment$SchoolAdapter$ViewHolder) convertView.getTag();
        }
        holder.textView.setText((CharSequence) fragment.schoolNames.get(position));
        return convertView;
    }
}
