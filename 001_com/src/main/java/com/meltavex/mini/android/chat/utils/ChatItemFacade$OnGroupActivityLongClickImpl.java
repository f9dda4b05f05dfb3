package com.meltavex.mini.android.chat.utils;

import android.view.View;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;

/**
 * Long-press handler that opens the adapter's file menu for the message. It returns false, so the
 * long click is reported as not consumed.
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
        return false;
    }

}
