/*
 * Runnable that smoothly scrolls the adapter's list view to the position equal to its item count,
 * one past the last index, bringing the end into view.
 */
package com.meltavex.mini.android.chat;

class ChatListAdapter$2 implements Runnable {
    private ChatListAdapter adapter;

    ChatListAdapter$2(ChatListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.mListView.smoothScrollToPosition(this.adapter.mListView.getCount());
    }
}
