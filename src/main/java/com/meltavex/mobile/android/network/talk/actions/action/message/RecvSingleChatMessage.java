package com.meltavex.mobile.android.network.talk.actions.action.message;

import com.meltavex.mobile.android.network.talk.db.MessageSource;

/**
 * Receives the single chat (message type chat) messages the server pushes; the app
 * subclasses it and hands it to TalkManager.setSingleAction, which registers it.
 */
public abstract class RecvSingleChatMessage extends RecvChatMessage {
    public RecvSingleChatMessage() {
        super(MessageSource.SINGLE);
    }
}
