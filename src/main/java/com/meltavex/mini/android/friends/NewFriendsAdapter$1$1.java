/*
 * Runnable that the relation-change listener $1 posts on the adapter's handler after it has marked
 * an item followed. For types 256, 581 and 1089 it takes the item out of the pending count and the
 * fragment list, and for any type it redraws the list.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.news.NewsFriendItem;

class NewFriendsAdapter$1$1 implements Runnable {
    private NewsFriendItem item;
    private NewFriendsAdapter$1 listener;

    NewFriendsAdapter$1$1(NewFriendsAdapter$1 listener, NewsFriendItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void run() {
        if (item.getType() == 256
                || item.getType() == 581
                || item.getType() == 1089) {
            listener.adapter.removeItem(item);
        }

        listener.adapter.notifyDataSetChanged();
    }
}
