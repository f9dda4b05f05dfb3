/*
 * Runnable that sets the item's requestState to 1, the disabled pending state, and redraws the
 * list.
 */
package com.meltavex.mini.android.newsfeed;

class AddFriendAdapter$5$2 implements Runnable {
    private AddFriendAdapter$5 listener;

    AddFriendAdapter$5$2(AddFriendAdapter$5 listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.item.requestState = 1;
        this.listener.adapter.notifyDataSetChanged();
    }
}
