/*
 * On click, parses the current message's appMsg.appId as a decimal int and passes it with 0 to the
 * adapter's requestData; a non-numeric appId throws NumberFormatException.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatListAdapter$Event$17 implements View.OnClickListener {
    private ChatListAdapter$Event event;

    ChatListAdapter$Event$17(ChatListAdapter$Event chatListAdapter$Event) {
        this.event = chatListAdapter$Event;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.event.adapter.requestData(Integer.parseInt(this.event.message.getMessageHistory().appMsg.appId), 0);
    }
}
