/*
 * Dispatches a menu position against the message the shared Event holds when tapped, so positions
 * beyond 2 fall through to the default and do nothing.
 */
package com.meltavex.mini.android.chat;

import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;

/**
 * Card menu with copy, forward, then retryOrDeleteMessage.
 */
class ChatListAdapter$Event$13 implements AdapterView.OnItemClickListener {
    private ChatListAdapter$Event event;

    ChatListAdapter$Event$13(ChatListAdapter$Event chatListAdapter$Event) {
        this.event = chatListAdapter$Event;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {
            // Copies the business card's description to the system clipboard through the adapter's
            // activity, which needs getMessageHistory() and its businessCard to be non-null or a
            // NullPointerException is thrown.
            case 0:
                ((ClipboardManager) this.event.adapter.activity.getSystemService("clipboard")).setText(this.event.message.getMessageHistory().businessCard.description);
                return;
            case 1:
                this.event.adapter.forwardChatMessage(this.event.message);
                return;
            case 2:
                this.event.adapter.retryOrDeleteMessage(this.event.message);
                return;
            default:
                return;
        }
    }
}
