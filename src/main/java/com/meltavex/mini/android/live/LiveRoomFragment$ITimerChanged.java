/*
 * Callback interface with one no-argument method, invoked when a timer changes.
 */
package com.meltavex.mini.android.live;

public interface LiveRoomFragment$ITimerChanged {
    void onTimerChanged();
}
