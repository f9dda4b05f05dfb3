package com.meltavex.mobile.android.network.talk.actions.action.message;

import com.meltavex.mobile.android.network.talk.db.MessageSource;

/**
 * Receives the group chat (message type muc) messages the server pushes; the app
 * subclasses it and hands it to TalkManager.setGroupAction, which registers it.
 */
public abstract class RecvGroupChatMessage extends RecvChatMessage {
    public RecvGroupChatMessage() {
        super(MessageSource.GROUP);
    }
}
