/*
 * Holds a chat's session id, message source and reload flag together in public mutable fields, set
 * once by the constructor.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.db.MessageSource;

public class ChatContentFragment$ChatStateHolder {
    public boolean needsReload;
    public MessageSource messageSource;
    public long sessionId;

    public ChatContentFragment$ChatStateHolder(long sessionId, MessageSource messageSource, boolean needsReload) {
        this.sessionId = sessionId;
        this.messageSource = messageSource;
        this.needsReload = needsReload;
    }
}
