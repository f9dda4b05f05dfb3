/*
 * Callback that a SecretMessageTimer entry fires on each tick, passing the remaining count and the
 * entry's key.
 */
package com.meltavex.mini.android.chat.utils;

public interface SecretMessageTimer$TimeUpdateListener {
    void onTimeUpdate(int i, String str);
}
