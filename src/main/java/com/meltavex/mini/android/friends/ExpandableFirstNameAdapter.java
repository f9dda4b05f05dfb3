/*
 * Lists the names of an Integer-keyed map, one row per key. Each row is wired so that a tap hands
 * its key to the friend list adapter through ExpandableFriendsListAdapter$7. nameMap holds the
 * data and keys mirrors its key order, so a row position maps to a key and then to a name.
 * setNameMap loads the data; it replaces the map and rebuilds keys but does not call
 * notifyDataSetChanged.
 */
package com.meltavex.mini.android.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ExpandableFirstNameAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts as a TreeMap with ascending keys, until setNameMap substitutes a map with its own
     * iteration order.
     */
    private Map<Integer, String> nameMap = new TreeMap<Integer, String>();
    /**
     * Position-to-key index, where keys.get(p) is the key shown at row p. For example, a TreeMap
     * {3: "B", 1: "A"} gives keys [1, 3], so row 0 shows A.
     */
    private List<Integer> keys = new ArrayList<Integer>();
    private int firstVisibleIndex;
    private int lastVisibleIndex;
    private ExpandableFriendsListAdapter friendsListAdapter;

    public ExpandableFirstNameAdapter(Context context, ExpandableFriendsListAdapter friendsListAdapter) {
        // The context must be a BaseActivity; any other context throws ClassCastException here.
        mInflater = ((BaseActivity) context).getLayoutInflater();
        this.friendsListAdapter = friendsListAdapter;

    }

    private void refreshKeys() {
        keys.clear();
        keys.addAll(nameMap.keySet());
    }

    private void bindView(ExpandableFirstNameAdapter$NameViewHolder viewHolder, int position) {
        String name = nameMap.get(keys.get(position));
        viewHolder.nameText.setText(name);
        viewHolder.container.setOnClickListener(new ExpandableFriendsListAdapter$7(
                this.friendsListAdapter, keys.get(position)));
    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public Object getItem(int position) {
        // Rebuilds keys from nameMap before the lookup, so the result follows the current map.
        keys = new ArrayList<Integer>(nameMap.keySet());
        return keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpandableFirstNameAdapter$NameViewHolder viewHolder = null;
        // Views are inflated and looked up only for a new row; recycled rows reuse the holder from
        // their tag.
        if (convertView == null) {
            viewHolder = new ExpandableFirstNameAdapter$NameViewHolder(this);
            convertView = mInflater.inflate(R.layout.expandable_first_name_list_item, null);
            viewHolder.container = (LinearLayout) convertView.findViewById(R.id.item_container);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ExpandableFirstNameAdapter$NameViewHolder) convertView.getTag();
        }
        String name = nameMap.get(keys.get(position));
        viewHolder.nameText.setText(name);
        // A new listener is set on each bind so that a recycled row reports its current key, not
        // the earlier one.
        viewHolder.container.setOnClickListener(new ExpandableFriendsListAdapter$7(
                this.friendsListAdapter, keys.get(position)));
        return convertView;
    }

    public final void setNameMap(Map<Integer, String> map) {
        if (map == null) {
            return;
        }
        // Keeps the caller's map itself, so later edits to it change the names shown. keys,
        // however, is not rebuilt until setNameMap or getItem runs again.
        nameMap = map;
        for (Map.Entry<Integer, String> entry : nameMap.entrySet()) {
        }
        keys.clear();
        keys.addAll(nameMap.keySet());
    }

}
