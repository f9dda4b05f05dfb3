/*
 * Clears ChatSessionContentFragment's static sessionList, which every holder of that list shares.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.chat.ChatSessionContentFragment;

public class ChatCacheCleaner {
    public static void clearCache() {
        ChatSessionContentFragment.sessionList.clear();
    }
}
