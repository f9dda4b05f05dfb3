/*
 * Routes taps on a four-entry message menu to the adapter: resend, forward, openBigEmotion with
 * the message content, then retryOrDeleteMessage at positions 0 to 3. It is Event$11's menu with
 * resend put first, so each shared action sits one index higher, and any other position is
 * ignored.
 */
package com.meltavex.mini.android.chat;

import android.view.View;
import android.widget.AdapterView;

class ChatListAdapter$Event$12 implements AdapterView.OnItemClickListener {
    private ChatListAdapter$Event event;

    ChatListAdapter$Event$12(ChatListAdapter$Event chatListAdapter$Event) {
        this.event = chatListAdapter$Event;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {
            case 0:
                this.event.adapter.resendByType(this.event.message);
                return;
            case 1:
                this.event.adapter.forwardChatMessage(this.event.message);
                return;
            case 2:
                this.event.adapter.openBigEmotion(this.event.message.content);
                return;
            case 3:
                this.event.adapter.retryOrDeleteMessage(this.event.message);
                return;
            default:
                return;
        }
    }
}
