/*
 * Runnable that the follow callback $10$1 runs on the UI thread; it only redraws the adapter, so
 * the button shows the new relation state.
 */
package com.meltavex.mini.android.friends;

class NewFriendsAdapter$10$1$1 implements Runnable {
    private NewFriendsAdapter$10$1 callback;

    NewFriendsAdapter$10$1$1(NewFriendsAdapter$10$1 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.outerListener.adapter.notifyDataSetChanged();
    }
}
