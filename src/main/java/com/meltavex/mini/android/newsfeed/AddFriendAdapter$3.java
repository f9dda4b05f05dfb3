/*
 * Runnable posted to the UI thread before the request goes out: it marks the item pending with
 * requestState 1 and redraws the list, so the button shows disabled.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.friends.FriendItem;

class AddFriendAdapter$3 implements Runnable {
    private FriendItem item;
    private AddFriendAdapter adapter;

    AddFriendAdapter$3(AddFriendAdapter addFriendAdapter, FriendItem friendItem) {
        this.adapter = addFriendAdapter;
        this.item = friendItem;
    }

    public void run() {
        this.item.requestState = 1;
        this.adapter.notifyDataSetChanged();
    }
}
