/*
 * Holds a shared Feed2TalkImpl created when this class first initializes.
 */
package com.meltavex.mini.android.chat.utils.feed2talk;

class Feed2TalkImpl$Singleton {
    public static Feed2TalkImpl instance = new Feed2TalkImpl();

    private Feed2TalkImpl$Singleton() {
    }
}
