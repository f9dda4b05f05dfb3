package com.meltavex.mini.android.chat.utils;

import android.view.View;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;

class ChatItemFacade_Video$2 implements View.OnLongClickListener {
    private ChatItemFacade_Video facade;
    private ChatListAdapter adapter;
    private ChatMessageModel model;

    ChatItemFacade_Video$2(ChatItemFacade_Video video, ChatListAdapter chatListAdapter, ChatMessageModel chatMessageModel) {
        this.adapter = chatListAdapter;
        this.model = chatMessageModel;
    }

    /**
     * Returning true consumes the long press, so the cover's click listener does not
     * fire when the finger lifts.
     */
    public boolean onLongClick(View view) {
        this.adapter.showVideoMenu(this.model);
        return true;
    }
}
