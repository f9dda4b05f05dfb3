package com.meltavex.mini.android.chat;

import android.view.View;
import android.widget.AdapterView;

/**
 * Menu handler for forward, then openBigEmotion on the content, then delete. The positions must
 * match the menu entries in that order.
 */
class ChatListAdapter$Event$11 implements AdapterView.OnItemClickListener {
    private ChatListAdapter$Event event;

    ChatListAdapter$Event$11(ChatListAdapter$Event chatListAdapter$Event) {
        this.event = chatListAdapter$Event;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {
            case 0:
                this.event.adapter.forwardChatMessage(this.event.message);
                return;
            case 1:
                this.event.adapter.openBigEmotion(this.event.message.content);
                return;
            case 2:
                this.event.adapter.retryOrDeleteMessage(this.event.message);
                return;
            // Positions outside the menu do nothing.
            default:
                return;
        }
    }
}
