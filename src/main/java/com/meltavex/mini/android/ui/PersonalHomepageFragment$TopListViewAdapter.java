/*
 * Feeds the navigation rows of PersonalHomepageFragment into a ListView, with one
 * PersonalHomepageFragment$TopData per row in list order. getView gets a row and its holder
 * through ViewMapUtil, fills the holder from the entry, and picks a background from the row's
 * place in the list.
 */
package com.meltavex.mini.android.ui;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.R;
import com.meltavex.mini.utils.ViewMapUtil;

import java.util.ArrayList;

class PersonalHomepageFragment$TopListViewAdapter extends BaseAdapter {
    private ArrayList topDataList;

    public PersonalHomepageFragment$TopListViewAdapter(PersonalHomepageFragment personalHomepageFragment, ArrayList topDataList) {
        // Keeps the fragment's own list reference, so rows the fragment adds appear after
        // notifyDataSetChanged.
        this.topDataList = topDataList;
    }

    public int getCount() {
        return this.topDataList.size();
    }

    public Object getItem(int position) {
        return this.topDataList.get(position);
    }

    /**
     * Ids are the positions themselves, so an id follows the slot rather than the entry if the
     * list is reordered.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        PersonalHomepageFragment$TopData topData = (PersonalHomepageFragment$TopData) this.topDataList.get(position);
        // pair.first is the holder whose fields are filled below, and pair.second is the row view
        // returned at the end.
        Pair pair = ViewMapUtil.obtainViewHolder(PersonalHomepageFragment$ViewHolder.class, convertView);
        PersonalHomepageFragment$ViewHolder viewHolder = (PersonalHomepageFragment$ViewHolder) pair.first;
        if (topData != null) {
            viewHolder.itemIcon.setImageResource(topData.iconRes);
            viewHolder.itemName.setText(topData.itemName);
            viewHolder.itemNum.setText(topData.itemNumText);
            viewHolder.itemNum.setText("");
        }
        // setBackgroundResource resets the padding, so it is saved and restored
        int paddingTop = viewHolder.layout.getPaddingTop();
        int paddingLeft = viewHolder.layout.getPaddingLeft();
        int paddingBottom = viewHolder.layout.getPaddingBottom();
        int paddingRight = viewHolder.layout.getPaddingRight();
        // The first row takes the top background, the last the bottom one, and all others the
        // middle one. With four rows, position 0 is top, 3 is bottom, and 1 and 2 are middle. A
        // single row counts as first, so it gets the top background.
        if (position == 0) {
            viewHolder.layout.setBackgroundResource(R.drawable.common_list_top);
        } else if (position == this.topDataList.size() - 1) {
            viewHolder.layout.setBackgroundResource(R.drawable.base_list_item_style_below);
        } else {
            viewHolder.layout.setBackgroundResource(R.drawable.common_list_middle);
        }
        viewHolder.layout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        return (View) pair.second;
    }
}
