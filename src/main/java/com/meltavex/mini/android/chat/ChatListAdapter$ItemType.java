/*
 * Two constants, TEXT and OTHER, with ordinals 0 and 1 respectively.
 */
package com.meltavex.mini.android.chat;

public enum ChatListAdapter$ItemType {
    TEXT,
    OTHER
}
