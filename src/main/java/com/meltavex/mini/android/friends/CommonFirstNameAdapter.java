/*
 * Grid adapter that shows the name entries of one section, keyed by integer. Cell i shows the
 * value for keyList.get(i), and keyList is a snapshot of the map's keys. Clicking a cell attaches
 * a CommonFriendListAdapter$2 carrying that key, which scrolls the outer friend list. setNameMap
 * has to run before the grid is shown, because the adapter starts with no keys and setNameMap does
 * not notify.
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

public class CommonFirstNameAdapter extends BaseAdapter {
    private Context mContext;
    private CommonFriendListAdapter friendListAdapter;
    private LayoutInflater mInflater;
    /**
     * The default is an empty TreeMap. setNameMap replaces it with the caller's map, so key order
     * then follows that map.
     */
    private Map<Integer, String> nameMap = new TreeMap();
    /**
     * Positions index this list. It changes only in setNameMap, refreshKeys and getItem, not when
     * nameMap itself changes.
     */
    private List<Integer> keyList = new ArrayList();
    private int sectionBottom;
    private int sectionTop;

    public CommonFirstNameAdapter(Context context, CommonFriendListAdapter commonFriendListAdapter) {
        // The context must be a BaseActivity, or the cast throws ClassCastException.
        this.mInflater = ((BaseActivity) context).getLayoutInflater();
        this.friendListAdapter = commonFriendListAdapter;
    }

    /**
     * Binds a cell the same way getView does: the text comes from the key at i, and a click
     * scrolls the friend list using that key.
     */
    private void bindHolder(CommonFirstNameAdapter$NameViewHolder nameViewHolder, int i) {
        nameViewHolder.nameView.setText(this.nameMap.get(this.keyList.get(i)));
        CommonFriendListAdapter commonFriendListAdapter = this.friendListAdapter;
        int intValue = this.keyList.get(i).intValue();
        nameViewHolder.container.setOnClickListener(new CommonFriendListAdapter$2(commonFriendListAdapter,intValue));
    }

    private void refreshKeys() {
        this.keyList.clear();
        this.keyList.addAll(this.nameMap.keySet());
    }

    /**
     * Stays 0 until setNameMap receives a non-empty map.
     */
    public int getCount() {
        return this.keyList.size();
    }

    public Object getItem(int i) {
        // Rebuilds keyList from nameMap before reading, so the returned Integer key reflects the
        // current map.
        this.keyList = new ArrayList(this.nameMap.keySet());
        return this.keyList.get(i);
    }

    public long getItemId(int i) {
        // Every cell reports id 0.
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        CommonFirstNameAdapter$NameViewHolder nameViewHolder;
        // A null view means a fresh cell is inflated and its holder stored as the tag. Otherwise
        // the tag's holder is reused.
        if (view == null) {
            nameViewHolder = new CommonFirstNameAdapter$NameViewHolder(this);
            view = this.mInflater.inflate(R.layout.common_friend_list_item_tag, null);
            nameViewHolder.container = (LinearLayout) view.findViewById(R.id.common_friend_first_layout);
            nameViewHolder.nameView = (TextView) view.findViewById(R.id.common_friend_first_name);
            view.setTag(nameViewHolder);
        } else {
            nameViewHolder = (CommonFirstNameAdapter$NameViewHolder) view.getTag();
        }
        nameViewHolder.nameView.setText(this.nameMap.get(this.keyList.get(i)));
        CommonFriendListAdapter commonFriendListAdapter = this.friendListAdapter;
        // The key itself becomes the position that CommonFriendListAdapter$2 scrolls to.
        int intValue = this.keyList.get(i).intValue();
        nameViewHolder.container.setOnClickListener(new CommonFriendListAdapter$2(commonFriendListAdapter,intValue));
        return view;
    }

    public final void setNameMap(Map<Integer, String> map) {
        // A null or empty map clears only keyList and keeps the previous nameMap, so getCount then
        // returns 0.
        if (map != null && map.size() != 0) {
            // The map is stored by reference, not copied.
            this.nameMap = map;
            for (Map.Entry<Integer, String> entry : this.nameMap.entrySet()) {
            }
            this.keyList.clear();
            this.keyList.addAll(this.nameMap.keySet());
            return;
        }
        this.keyList.clear();
    }
}
