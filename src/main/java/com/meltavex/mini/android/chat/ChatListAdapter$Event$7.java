/*
 * Handles a text-message menu whose copy entry puts a parsed form of the message text on the
 * clipboard rather than the raw string.
 */
package com.meltavex.mini.android.chat;

import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.utils.RichTextParser;

/**
 * Text menu with copy, forward, then retryOrDeleteMessage.
 */
class ChatListAdapter$Event$7 implements AdapterView.OnItemClickListener {
    private ChatListAdapter$Event event;

    ChatListAdapter$Event$7(ChatListAdapter$Event chatListAdapter$Event) {
        this.event = chatListAdapter$Event;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Any position past 2 does nothing.
        switch (position) {
            case 0:
                ((ClipboardManager) this.event.adapter.activity.getSystemService("clipboard")).setText(RichTextParser.getInstance().parseString(this.event.adapter.activity, this.event.message.getMessageHistory().data0));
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
