/*
 * Column names for the at_freq_friends table that AtFreqFriendsModel creates. uid is the unique
 * key and latestAtTime is stored as an INTEGER.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public final class AtFreqFriendsModel$AtFreqFriends implements BaseColumns {
    public final static String UID = "uid";
    public final static String USER_NAME = "username";
    public final static String URL = "headurl";
    public final static String NETWORK = "network";
    public final static String NAMEPINYIN = "namepinyin";
    public final static String FLEX_HEAD_URL = "flexheadurl";
    public final static String LATEST_AT_TIME = "latestAtTime";
}
