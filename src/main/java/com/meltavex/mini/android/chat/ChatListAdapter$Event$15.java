/*
 * Behaves exactly as Event$3, since both map position 0 alone to retryOrDeleteMessage and ignore
 * the rest, using the message read from the shared Event when tapped.
 */
package com.meltavex.mini.android.chat;

import android.view.View;
import android.widget.AdapterView;

/**
 * Single-entry menu where only position 0 acts, passing the message to retryOrDeleteMessage.
 */
class ChatListAdapter$Event$15 implements AdapterView.OnItemClickListener {
    private ChatListAdapter$Event event;

    ChatListAdapter$Event$15(ChatListAdapter$Event chatListAdapter$Event) {
        this.event = chatListAdapter$Event;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        switch (i) {
            case 0:
                this.event.adapter.retryOrDeleteMessage(this.event.message);
                return;
            default:
                return;
        }
    }
}
