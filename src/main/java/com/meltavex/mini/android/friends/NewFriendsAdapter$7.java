/*
 * Long-click listener that bindListItem attaches only to unfollowed items in the fragment's list.
 * It hands the item to the selection listener and consumes the event. With no listener set it
 * returns false, leaving the long click unconsumed.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

import com.meltavex.mini.android.news.NewsFriendItem;

class NewFriendsAdapter$7 implements View.OnLongClickListener {
    private NewFriendsAdapter adapter;
    private NewsFriendItem item;

    NewFriendsAdapter$7(NewFriendsAdapter adapter, NewsFriendItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.adapter.itemSelectedListener != null) {
            this.adapter.itemSelectedListener.onItemLongClicked(this.item);
            return true;
        }
        return false;
    }
}
