/*
 * Long-press listener for a live-gift chat text; it asks the chat list adapter to show its copy
 * menu for the message captured at construction.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;

public class ChatItemFacade_LiveGift$OnTextLongClickImpl implements View.OnLongClickListener {

    private ChatListAdapter adapter = null;
    private ChatItemFacade_LiveGift itemFacade;
    /**
     * Fixed at creation, so bindContent sets a new listener on each bind for the current message.
     */
    private ChatMessageModel model;

    public ChatItemFacade_LiveGift$OnTextLongClickImpl(ChatItemFacade_LiveGift facade, ChatListAdapter adapter, ChatMessageModel chatMessage) {
        this.adapter = adapter;
        model = chatMessage;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.showCopyMenu(model);
        // Returning true consumes the long press, so the click listener does not fire
        // on release.
        return true;
    }
}
