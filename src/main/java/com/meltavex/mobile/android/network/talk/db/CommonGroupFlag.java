package com.meltavex.mobile.android.network.talk.db;

/**
 * Whether the user keeps a group among the common ones (relation type "1"). Stored by name.
 */
public enum CommonGroupFlag {
    COMMON, UNCOMMON
}
