/*
 * Click listener set on a message's send-failure icon in ChatItemFacade. A tap asks the adapter to
 * show its confirm dialog for the stored model, so the adapter must be non-null at click time.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;

public class ChatItemFacade$FailSendOnClick implements View.OnClickListener {
    private ChatMessageModel messageModel;
    private ChatListAdapter chatListAdapter;

    public ChatItemFacade$FailSendOnClick(ChatMessageModel chatMessageModel, ChatListAdapter chatListAdapter) {
        messageModel = chatMessageModel;
        this.chatListAdapter = chatListAdapter;
    }

    @Override
    public void onClick(View view) {
        chatListAdapter.showConfirmDialog(this.messageModel);
    }

}
