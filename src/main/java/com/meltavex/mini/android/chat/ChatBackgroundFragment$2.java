/*
 * Database task run when a gallery photo is applied to all sessions. It writes the copied file's
 * path into every ChatBackground row, then stores the same path on the row whose session id is
 * "-1", creating that row if it is missing.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.db.module.ChatBackground;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.query.Update;
import com.meltavex.mobile.android.network.talk.eventhandler.NoArgDBRequest;

class ChatBackgroundFragment$2 extends NoArgDBRequest {
    private String savePath;
    private ChatBackgroundFragment fragment;

    ChatBackgroundFragment$2(ChatBackgroundFragment chatBackgroundFragment, String savePath) {
        this.savePath = savePath;
    }

    @Override
    public final void dbOperation() {
        // There is no where clause, so each existing row gets the new path.
        new Update(ChatBackground.class).set("background_path = ?", this.savePath).execute();
        ChatBackground chatBackground = Model.load(ChatBackground.class, "session_id = ?", "-1");
        if (chatBackground == null) {
            chatBackground = new ChatBackground();
            chatBackground.sessionId = "-1";
        }
        chatBackground.backgroundPath = this.savePath;
        chatBackground.save();
    }
}
