/*
 * Maps a three-entry menu to adapter calls on the Event's current message, read at tap time rather
 * than at construction; the Event constructor stores the single instance in itemClickListener5.
 */
package com.meltavex.mini.android.chat;

import android.view.View;
import android.widget.AdapterView;

/**
 * Resend, forward and retryOrDeleteMessage at 0 to 2. These are Event$5's actions moved down one by the
 * leading resend entry.
 */
class ChatListAdapter$Event$6 implements AdapterView.OnItemClickListener {
    private ChatListAdapter$Event event;

    ChatListAdapter$Event$6(ChatListAdapter$Event chatListAdapter$Event) {
        this.event = chatListAdapter$Event;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions outside 0 to 2, negative ones included, hit the default and return, so a
        // longer menu silently ignores its extra entries.
        switch (position) {
            case 0:
                this.event.adapter.resendByType(this.event.message);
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
