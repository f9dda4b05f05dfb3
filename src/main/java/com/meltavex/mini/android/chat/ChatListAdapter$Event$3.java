package com.meltavex.mini.android.chat;

import android.view.View;
import android.widget.AdapterView;

/**
 * One-entry menu where position 0 passes the current message to retryOrDeleteMessage. The message is read
 * at click time.
 */
class ChatListAdapter$Event$3 implements AdapterView.OnItemClickListener {
    private ChatListAdapter$Event event;

    ChatListAdapter$Event$3(ChatListAdapter$Event chatListAdapter$Event) {
        this.event = chatListAdapter$Event;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {
            case 0:
                this.event.adapter.retryOrDeleteMessage(this.event.message);
                return;
            default:
                return;
        }
    }
}
