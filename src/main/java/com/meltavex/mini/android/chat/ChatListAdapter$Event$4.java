package com.meltavex.mini.android.chat;

import android.view.View;
import android.widget.AdapterView;

/**
 * Resend at 0 and retryOrDeleteMessage at 1. The indices must match the order of the menu entries shown.
 */
class ChatListAdapter$Event$4 implements AdapterView.OnItemClickListener {
    private ChatListAdapter$Event event;

    ChatListAdapter$Event$4(ChatListAdapter$Event chatListAdapter$Event) {
        this.event = chatListAdapter$Event;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {
            case 0:
                this.event.adapter.resendByType(this.event.message);
                return;
            case 1:
                this.event.adapter.retryOrDeleteMessage(this.event.message);
                return;
            // Other positions do nothing.
            default:
                return;
        }
    }
}
