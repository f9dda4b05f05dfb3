/*
 * Private-constructor class with a static default source of 1, a static counter and a reference to
 * a live activity.
 */
package com.meltavex.mini.android.live;

public class LiveVideoActivity$Source {
    private static int defaultSource = 1;
    private static int sourceCounter;
    private LiveVideoActivity activity;

    private LiveVideoActivity$Source(LiveVideoActivity liveVideoActivity) {
    }
}
