/*
 * Item click listener for a message's action list that acts on the event's message by row
 * position; resend and delete go through the adapter, and copy goes through the system clipboard.
 */
package com.meltavex.mini.android.chat;

import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;

class ChatListAdapter$Event$10 implements AdapterView.OnItemClickListener {
    private ChatListAdapter$Event event;

    ChatListAdapter$Event$10(ChatListAdapter$Event event) {
        this.event = event;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Menu items: resend, copy text, delete
        switch (position) {
            case 0:
                this.event.adapter.resendByType(this.event.message);
                return;
            // Copies the history's data0 through the android.text ClipboardManager taken from the
            // adapter's activity.
            case 1:
                ((ClipboardManager) this.event.adapter.activity.getSystemService("clipboard")).setText(this.event.message.getMessageHistory().data0);
                return;
            case 2:
                // Position 2 passes the same message to retryOrDeleteMessage; any position above 2
                // does nothing.
                this.event.adapter.retryOrDeleteMessage(this.event.message);
                return;
            default:
                return;
        }
    }
}
