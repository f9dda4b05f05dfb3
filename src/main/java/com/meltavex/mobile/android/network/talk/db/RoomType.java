package com.meltavex.mobile.android.network.talk.db;

/**
 * Kind of a room: a discussion group, a fresh-man (lbs) group or a plain group. Stored by name.
 */
public enum RoomType {
    DISCUESSION_GROUP, FRESH_MAN_GROUP, GROUP
}
