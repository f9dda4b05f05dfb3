package com.meltavex.mini.android.chat;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forward at 0 and retryOrDeleteMessage at 1. Forward takes resend's place from Event$4, so the same index
 * means a different action.
 */
class ChatListAdapter$Event$5 implements AdapterView.OnItemClickListener {
    private ChatListAdapter$Event event;

    ChatListAdapter$Event$5(ChatListAdapter$Event chatListAdapter$Event) {
        this.event = chatListAdapter$Event;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {
            case 0:
                this.event.adapter.forwardChatMessage(this.event.message);
                return;
            case 1:
                this.event.adapter.retryOrDeleteMessage(this.event.message);
                return;
            default:
                return;
        }
    }
}
