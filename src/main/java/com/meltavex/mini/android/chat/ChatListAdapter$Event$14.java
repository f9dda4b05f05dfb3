/*
 * Dispatches the card menu that puts resend at position 0, acting on whatever message the shared
 * Event holds at tap time, while any position outside 0 to 3 returns without effect.
 */
package com.meltavex.mini.android.chat;

import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;

/**
 * Card menu with resend first, then copy description, forward and retryOrDeleteMessage. Each shared action
 * sits one index higher than in Event$13.
 */
class ChatListAdapter$Event$14 implements AdapterView.OnItemClickListener {
    private ChatListAdapter$Event event;

    ChatListAdapter$Event$14(ChatListAdapter$Event chatListAdapter$Event) {
        this.event = chatListAdapter$Event;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {
            case 0:
                this.event.adapter.resendByType(this.event.message);
                return;
            // Same clipboard copy as Event$13's position 0: the card description goes to the
            // system clipboard, and a null message history or businessCard throws
            // NullPointerException before anything is copied.
            case 1:
                ((ClipboardManager) this.event.adapter.activity.getSystemService("clipboard")).setText(this.event.message.getMessageHistory().businessCard.description);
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
