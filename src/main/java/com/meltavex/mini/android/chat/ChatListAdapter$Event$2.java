/*
 * Accepts clicks and does nothing; the constructor keeps no reference, so the event field stays
 * null.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatListAdapter$Event$2 implements View.OnClickListener {
    private ChatListAdapter$Event event;

    ChatListAdapter$Event$2(ChatListAdapter$Event chatListAdapter$Event) {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }
}
