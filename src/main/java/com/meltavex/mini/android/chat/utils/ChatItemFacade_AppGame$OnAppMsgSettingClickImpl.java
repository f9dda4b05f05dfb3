/*
 * Click listener for the settings icon on a received app-game chat item: it keeps the adapter and
 * the chat message taken from the feed model, and on click asks the adapter to show its resend
 * dialog for that message.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.chat.FeedDataModel;

class ChatItemFacade_AppGame$OnAppMsgSettingClickImpl implements View.OnClickListener {
    private ChatListAdapter adapter;
    private ChatMessageModel message;

    public ChatItemFacade_AppGame$OnAppMsgSettingClickImpl(ChatListAdapter adap, FeedDataModel model) {
        this.adapter = adap;
        this.message = model.chatMessage;
    }

    @Override
    public void onClick(View v) {
        this.adapter.showResendDialog(this.message);
    }
}
