/*
 * Long-press listener that shows the adapter's audio menu for a chat message and consumes the
 * press. It can be built from the message directly or from a feed model; with a feed model, the
 * model's chatMessage is read once at construction.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.chat.FeedDataModel;

public class ChatItemFacade_Feed$OnFeedLongClickImpl implements View.OnLongClickListener {
    private ChatListAdapter mAdapter;
    private ChatMessageModel message;

    public ChatItemFacade_Feed$OnFeedLongClickImpl(ChatListAdapter chatListAdapter, ChatMessageModel chatMessageModel) {
        this.mAdapter = chatListAdapter;
        this.message = chatMessageModel;
    }

    public ChatItemFacade_Feed$OnFeedLongClickImpl(ChatListAdapter chatListAdapter, FeedDataModel feedDataModel) {
        this.mAdapter = chatListAdapter;
        // Read now, so later changes to the model's chatMessage field do not reach this listener.
        this.message = feedDataModel.chatMessage;
    }

    @Override
    public boolean onLongClick(View view) {
        this.mAdapter.showAudioMenu(this.message);
        return true;
    }
}
