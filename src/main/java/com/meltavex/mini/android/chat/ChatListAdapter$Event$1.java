/*
 * Click listener that passes the event's message to the adapter's resendByType each time the bound
 * view is clicked.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatListAdapter$Event$1 implements View.OnClickListener {
    private ChatListAdapter$Event event;

    ChatListAdapter$Event$1(ChatListAdapter$Event event) {
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        this.event.adapter.resendByType(this.event.message);
    }
}
