package com.meltavex.mini.android.chat;

/**
 * 滚到最后一条消息。
 */
class ChatContentFragment$ScrollBottomRunnable implements Runnable {
    private final ChatContentFragment fragment;

    ChatContentFragment$ScrollBottomRunnable(ChatContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.chatListView != null && this.fragment.chatAdapter != null) {
            this.fragment.chatListView.setSelection(this.fragment.chatAdapter.getCount());
        }
    }
}
