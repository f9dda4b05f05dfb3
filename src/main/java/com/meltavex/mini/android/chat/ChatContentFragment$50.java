package com.meltavex.mini.android.chat;

import java.util.List;

/**
 * Puts a batch of older messages above the ones already shown.
 */
class ChatContentFragment$50 implements Runnable {
    private List messages;
    private ChatContentFragment fragment;

    ChatContentFragment$50(ChatContentFragment chatContentFragment, List list) {
        this.fragment = chatContentFragment;
        this.messages = list;
    }

    @Override
    public final void run() {
        if (!this.messages.isEmpty()) {
            this.fragment.chatAdapter.prependMessages(this.messages);
            // Selecting index size keeps the previous top row in view: 20 prepended rows put old
            // row 0 at index 20.
            this.fragment.chatListView.setSelection(this.messages.size());
        }
        // Runs even for an empty batch, so the refresh state always ends.
        this.fragment.chatListView.refreshComplete();
    }
}
