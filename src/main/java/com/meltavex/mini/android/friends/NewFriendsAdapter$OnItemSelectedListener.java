/*
 * Callbacks for multi-select. A selection change passes the adapter's live selected list, and a
 * long click passes the item pressed.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.news.NewsFriendItem;

import java.util.ArrayList;

public interface NewFriendsAdapter$OnItemSelectedListener {
    void onSelectionChanged(ArrayList<NewsFriendItem> selectedItems);

    void onItemLongClicked(NewsFriendItem item);
}
