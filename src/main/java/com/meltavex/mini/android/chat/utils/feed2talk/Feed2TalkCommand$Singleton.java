/*
 * Holds a shared Feed2TalkCommand, wrapping Feed2TalkImpl.getInstance(), built when this class
 * initializes.
 */
package com.meltavex.mini.android.chat.utils.feed2talk;

class Feed2TalkCommand$Singleton {
    public static Feed2TalkCommand instance = new Feed2TalkCommand(Feed2TalkImpl.getInstance());

    private Feed2TalkCommand$Singleton() {
    }
}
