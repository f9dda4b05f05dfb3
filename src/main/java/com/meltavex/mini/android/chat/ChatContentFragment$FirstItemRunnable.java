package com.meltavex.mini.android.chat;

/**
 * 回到顶部的最后一步：直接定位到第一条。
 */
class ChatContentFragment$FirstItemRunnable implements Runnable {
    private final ChatContentFragment fragment;

    ChatContentFragment$FirstItemRunnable(ChatContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.chatListView != null) {
            this.fragment.chatListView.setSelection(0);
        }
    }
}
