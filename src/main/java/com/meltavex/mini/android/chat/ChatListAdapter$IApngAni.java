/*
 * Declares one callback, playApng, which receives a single String argument.
 */
package com.meltavex.mini.android.chat;

public interface ChatListAdapter$IApngAni {
    void playApng(String str);
}
