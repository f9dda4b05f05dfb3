/*
 * Long-press handler for a business-card bubble. It asks the chat adapter to show its photo menu
 * for the bubble's message model and consumes the event.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;

class ChatItemFacade_BusinessCard$2 implements View.OnLongClickListener {
    private ChatItemFacade_BusinessCard facade;
    private ChatListAdapter adapter;
    /**
     * The message the menu acts on, captured when the bubble is bound.
     */
    private ChatMessageModel model;

    ChatItemFacade_BusinessCard$2(ChatItemFacade_BusinessCard chatItemFacade_BusinessCard, ChatListAdapter chatListAdapter, ChatMessageModel chatMessageModel) {
        this.adapter = chatListAdapter;
        this.model = chatMessageModel;
    }

    @Override
    public boolean onLongClick(View view) {
        this.adapter.showPhotoMenu(this.model);
        // Returning true consumes the long press, so the card click does not also fire.
        return true;
    }
}
