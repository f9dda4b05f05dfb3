package com.meltavex.mobile.android.network.talk.db;

/**
 * Where a message belongs: a single chat or a group (room). Stored by name.
 */
public enum MessageSource {
    SINGLE, GROUP
}
