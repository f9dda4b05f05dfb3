package com.meltavex.mobile.android.network.talk.db;

/**
 * Kind of a contact. Stored by name.
 */
public enum ContactType {
    COMMON_CONTACT, PUBLIC_ACCOUNT
}
