/*
 * Long-click listener that asks the chat adapter to show its text menu for the message given at
 * construction.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;

public class ChatItemFacade_Text$OnTextLongClickImpl implements View.OnLongClickListener {
    private ChatListAdapter adapter = null;
    private ChatMessageModel message;

    public ChatItemFacade_Text$OnTextLongClickImpl(ChatItemFacade_Text facade, ChatListAdapter chatListAdapter, ChatMessageModel chatMessageModel) {
        this.adapter = chatListAdapter;
        this.message = chatMessageModel;
    }

    @Override
    public boolean onLongClick(View view) {
        this.adapter.showTextMenu(this.message);
        // Returning false reports the long click as not consumed.
        return false;
    }
}
