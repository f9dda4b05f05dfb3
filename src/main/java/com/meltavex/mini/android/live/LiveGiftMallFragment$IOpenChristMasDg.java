/*
 * Callback that opens a dialog from one string and two longs.
 */
package com.meltavex.mini.android.live;

public interface LiveGiftMallFragment$IOpenChristMasDg {
    void openDialog(String str, long j, long j2);
}
