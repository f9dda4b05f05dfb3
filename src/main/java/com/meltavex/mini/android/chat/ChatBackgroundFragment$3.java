/*
 * Database task run when a gallery photo is applied to the current session only. It stores the
 * copied file's path on the ChatBackground row for the fragment's sessionId, creating the row if
 * none matches.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.db.module.ChatBackground;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.eventhandler.NoArgDBRequest;

class ChatBackgroundFragment$3 extends NoArgDBRequest {
    private String savePath;
    private ChatBackgroundFragment fragment;

    ChatBackgroundFragment$3(ChatBackgroundFragment chatBackgroundFragment, String savePath) {
        this.fragment = chatBackgroundFragment;
        this.savePath = savePath;
    }

    @Override
    public final void dbOperation() {
        // The lookup binds the id as a Long, while a newly created row stores it as a String.
        ChatBackground chatBackground = Model.load(ChatBackground.class, "session_id = ?", Long.valueOf(this.fragment.sessionId));
        if (chatBackground == null) {
            chatBackground = new ChatBackground();
            chatBackground.sessionId = String.valueOf(this.fragment.sessionId);
        }
        chatBackground.backgroundPath = this.savePath;
        chatBackground.save();
    }
}
