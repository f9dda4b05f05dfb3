package com.meltavex.mobile.android.network.talk.db;

/**
 * Sending state of an outgoing message. Stored by name.
 */
public enum MessageStatus {
    SEND_ING, SEND_SUCCESS, SEND_FAILED
}
