/*
 * Holds the single ProcessFriendsNewsDataHelper, created once when this holder class is first
 * used.
 */
package com.meltavex.mini.android.news;

/**
 * 持有单例实例
 */
class ProcessFriendsNewsDataHelper$Singleton {
    public static final ProcessFriendsNewsDataHelper instance = new ProcessFriendsNewsDataHelper();

    private ProcessFriendsNewsDataHelper$Singleton() {
    }
}
