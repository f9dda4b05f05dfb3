package com.meltavex.mini.android.chat;

import java.io.Serializable;

/**
 * What an action on a system alert (an INFO message) names: the user the alert is about, the
 * alert's code and the key of the message it refers to. Each is kept as the text received.
 */
public class ChatMessageModel$ExtraInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String id;
    public final String typeValue;
    public final String key;

    ChatMessageModel$ExtraInfo(String id, String typeValue, String key) {
        this.id = id;
        this.typeValue = typeValue;
        this.key = key;
    }
}
