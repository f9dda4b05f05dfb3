package com.meltavex.mini.android.chat.utils;

import android.view.View;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;

/**
 * Long-press handler that opens the adapter's file menu for the message. It returns true, so the
 * long click is consumed and the click listener does not also fire.
 */
public class ChatItemFacade$OnGroupActivityLongClickImpl implements View.OnLongClickListener {
    private ChatItemFacade itemFacade;
    private ChatListAdapter chatListAdapter = null;
    private ChatMessageModel messageModel = null;

    public ChatItemFacade$OnGroupActivityLongClickImpl(
            ChatItemFacade chatItemFacade,
            ChatListAdapter chatListAdapter,
            ChatMessageModel messageModel) {
        this.chatListAdapter = chatListAdapter;
        this.messageModel = messageModel;
    }

    @Override
    public boolean onLongClick(View view) {
        chatListAdapter.showFileMenu(this.messageModel);
        return true;
    }

}
