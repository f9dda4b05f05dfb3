/*
 * Backs the hometown popup list with the fragment's provinceList: each row shows one province name
 * and uses its position as its id. Inflated rows are reused through a holder set as the view tag.
 */
package com.meltavex.mini.android.friends;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;

public class FindOtherSchoolFriendsFragment$HometownListAdapter extends BaseAdapter {
    private FindOtherSchoolFriendsFragment fragment;
    
    public FindOtherSchoolFriendsFragment$HometownListAdapter(FindOtherSchoolFriendsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public int getCount() {
        return fragment.provinceList.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.provinceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FindOtherSchoolFriendsFragment$HometownListAdapter$HometownListViewHolder holder;
        // A null convertView means there is no row to recycle, so a new one is inflated without a
        // parent and given its holder.
        if (convertView == null) {
            holder = new FindOtherSchoolFriendsFragment$HometownListAdapter$HometownListViewHolder(this);
            convertView = fragment.mInflater.inflate(R.layout.item_popup_list, null);
            holder.textView = (TextView) convertView.findViewById(R.id.popup_item_text);
            convertView.setTag(holder);
        } else {
             holder = (FindOtherSchoolFriendsFragment$HometownListAdapter$HometownListViewHolder) convertView.getTag();
        }
        // The cast to CharSequence needs province entries to be text; the item click listener
        // casts the same entries to String.
        holder.textView.setText((CharSequence) fragment.provinceList.get(position));
        return convertView;
    }
}
