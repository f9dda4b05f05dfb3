/*
 * Long-press listener that takes the chat message from a feed model when it is built. On a long
 * press it asks the adapter to show its link menu for that message and returns true to consume the
 * press.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.chat.FeedDataModel;

public class ChatItemFacade_Feed$OnCommonLongClickImpl implements View.OnLongClickListener {
    private ChatListAdapter mAdapter;
    private ChatMessageModel message;

    public ChatItemFacade_Feed$OnCommonLongClickImpl(ChatListAdapter chatListAdapter, FeedDataModel feedDataModel) {
        this.mAdapter = chatListAdapter;
        this.message = feedDataModel.chatMessage;
    }

    @Override
    public boolean onLongClick(View view) {
        this.mAdapter.showLinkMenu(this.message);
        return true;
    }
}
