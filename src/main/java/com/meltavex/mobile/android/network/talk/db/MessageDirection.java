package com.meltavex.mobile.android.network.talk.db;

/**
 * Whether a message was sent by this user or received. Stored by name.
 */
public enum MessageDirection {
    SEND_TO_SERVER, RECV_FROM_SERVER
}
