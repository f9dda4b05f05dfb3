/*
 * Handles a two-entry text menu for the Event's current message, ignoring positions other than 0
 * and 1.
 */
package com.meltavex.mini.android.chat;

import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;

/**
 * Copy at 0 and retryOrDeleteMessage at 1, with no forward entry.
 */
class ChatListAdapter$Event$9 implements AdapterView.OnItemClickListener {
    private ChatListAdapter$Event event;

    ChatListAdapter$Event$9(ChatListAdapter$Event chatListAdapter$Event) {
        this.event = chatListAdapter$Event;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {
            // Copies raw data0 to the clipboard as Event$8 does, so the text does not go through
            // RichTextParser the way Event$7's copy does.
            case 0:
                ((ClipboardManager) this.event.adapter.activity.getSystemService("clipboard")).setText(this.event.message.getMessageHistory().data0);
                return;
            case 1:
                this.event.adapter.retryOrDeleteMessage(this.event.message);
                return;
            default:
                return;
        }
    }
}
