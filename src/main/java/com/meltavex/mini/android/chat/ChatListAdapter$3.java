/*
 * Runnable that smoothly scrolls the adapter's list view one row further, to the position just
 * after the last currently visible item.
 */
package com.meltavex.mini.android.chat;

class ChatListAdapter$3 implements Runnable {
    private ChatListAdapter adapter;

    ChatListAdapter$3(ChatListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.mListView.smoothScrollToPosition(this.adapter.mListView.getLastVisiblePosition() + 1);
    }
}
