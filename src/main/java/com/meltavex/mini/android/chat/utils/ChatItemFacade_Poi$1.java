/*
 * Long-press handler for a location bubble's image. It asks the chat adapter to show its photo
 * menu for the message and returns false, so the long click is reported as not consumed.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;

class ChatItemFacade_Poi$1 implements View.OnLongClickListener {
    private ChatItemFacade_Poi outer;
    private ChatListAdapter adapter;
    private ChatMessageModel model;

    ChatItemFacade_Poi$1(ChatItemFacade_Poi facade, ChatListAdapter adapter, ChatMessageModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.showPhotoMenu(model);
        return false;
    }

}
