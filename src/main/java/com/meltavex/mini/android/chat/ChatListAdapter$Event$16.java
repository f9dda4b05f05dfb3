package com.meltavex.mini.android.chat;

import android.view.View;
import android.widget.AdapterView;

/**
 * Two-entry menu with resend at 0 and retryOrDeleteMessage at 1. This is the same mapping as Event$4, so
 * keep both in step if the menu changes.
 */
class ChatListAdapter$Event$16 implements AdapterView.OnItemClickListener {
    private ChatListAdapter$Event event;

    ChatListAdapter$Event$16(ChatListAdapter$Event chatListAdapter$Event) {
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
            default:
                return;
        }
    }
}
