/*
 * Identical to Event$17 except that requestData gets 1 as its second argument; the appId parse
 * throws NumberFormatException on non-numeric text or values beyond int range.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatListAdapter$Event$18 implements View.OnClickListener {
    private ChatListAdapter$Event event;

    ChatListAdapter$Event$18(ChatListAdapter$Event chatListAdapter$Event) {
        this.event = chatListAdapter$Event;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.event.adapter.requestData(Integer.parseInt(this.event.message.getMessageHistory().appMsg.appId), 1);
    }
}
