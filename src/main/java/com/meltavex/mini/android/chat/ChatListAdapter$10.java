package com.meltavex.mini.android.chat;

import com.meltavex.newnet.IRequestHost;

/**
 * Request host whose isActive answer is read live from the model's isDownloading flag, so it
 * reports active only while that flag is true.
 */
class ChatListAdapter$10 implements IRequestHost {
    private ChatListAdapter adapter;
    private ChatMessageModel model;

    ChatListAdapter$10(ChatListAdapter adapter, ChatMessageModel model) {
        this.model = model;
    }

    @Override
    public final boolean isActive() {
        return this.model.isDownloading;
    }
}
