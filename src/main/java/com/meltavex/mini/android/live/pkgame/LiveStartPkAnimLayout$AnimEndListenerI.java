/*
 * Callback the countdown handler runs after the last frame, once the layout hides.
 */
package com.meltavex.mini.android.live.pkgame;

public interface LiveStartPkAnimLayout$AnimEndListenerI {
    void onEnd();
}
