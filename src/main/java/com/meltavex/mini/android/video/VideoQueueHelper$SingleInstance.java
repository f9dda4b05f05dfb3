/*
 * Holds the single VideoQueueHelper instance, created eagerly when this holder class loads.
 */
package com.meltavex.mini.android.video;

class VideoQueueHelper$SingleInstance {
    public static VideoQueueHelper instance = new VideoQueueHelper();

    private VideoQueueHelper$SingleInstance() {
    }
}
