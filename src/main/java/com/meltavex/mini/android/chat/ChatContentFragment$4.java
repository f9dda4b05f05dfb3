/*
 * Smoothly scrolls the chat list back to row 0, but only when the first visible position is past
 * 0.
 */
package com.meltavex.mini.android.chat;

class ChatContentFragment$4 implements Runnable {
    private ChatContentFragment fragment;

    ChatContentFragment$4(ChatContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.chatListView.getFirstVisiblePosition() > 0) {
            this.fragment.chatListView.smoothScrollToPosition(0);
        }
    }
}
