/*
 * Long-press listener that captures a feed model's chat message when it is built. When pressed, it
 * asks the adapter to show its message menu for that message, and returning true stops the press
 * from also counting as a click.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.chat.FeedDataModel;

public class ChatItemFacade_Feed$OnGroupFeedStatusLongClickImpl implements View.OnLongClickListener {
    private ChatListAdapter mAdapter;
    private ChatMessageModel message;

    public ChatItemFacade_Feed$OnGroupFeedStatusLongClickImpl(ChatListAdapter chatListAdapter, FeedDataModel feedDataModel) {
        this.mAdapter = chatListAdapter;
        this.message = feedDataModel.chatMessage;
    }

    @Override
    public boolean onLongClick(View view) {
        this.mAdapter.showMessageMenu(this.message);
        return true;
    }
}
