/*
 * Declares one no-argument callback, onUnPunish, for implementing classes to handle.
 */
package com.meltavex.mini.android.live.pkgame;

public interface UnPunishI {
    void onUnPunish();
}
