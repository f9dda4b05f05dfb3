/*
 * Dispatches the four-entry text menu against the message the shared Event holds when tapped.
 */
package com.meltavex.mini.android.chat;

import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;

/**
 * Text menu with resend first, so copy, forward and retryOrDeleteMessage each sit one index later than in
 * Event$7.
 */
class ChatListAdapter$Event$8 implements AdapterView.OnItemClickListener {
    private ChatListAdapter$Event event;

    ChatListAdapter$Event$8(ChatListAdapter$Event chatListAdapter$Event) {
        this.event = chatListAdapter$Event;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions beyond 3 return with no action.
        switch (position) {
            case 0:
                this.event.adapter.resendByType(this.event.message);
                return;
            // Copies data0 exactly as stored, without RichTextParser, so the copied text can
            // differ from Event$7's for the same message; getMessageHistory() must be non-null.
            case 1:
                ((ClipboardManager) this.event.adapter.activity.getSystemService("clipboard")).setText(this.event.message.getMessageHistory().data0);
                return;
            case 2:
                this.event.adapter.forwardChatMessage(this.event.message);
                return;
            case 3:
                this.event.adapter.retryOrDeleteMessage(this.event.message);
                return;
            default:
                return;
        }
    }
}
