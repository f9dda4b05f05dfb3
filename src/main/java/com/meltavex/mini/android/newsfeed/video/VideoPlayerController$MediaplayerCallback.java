/*
 * Receives the controller's playback events. Each event except onReset carries the sourceId it
 * concerns, so one listener can serve several feed items.
 */
package com.meltavex.mini.android.newsfeed.video;

public abstract interface VideoPlayerController$MediaplayerCallback {

    int progress = 0;

    int secondaryProgress = 0;

    void onStopped(long sourceId);

    void onReleased(long sourceId);

    void onReset();

    void onLoading(long sourceId);

    void onPlaying(long sourceId);

    void onPrepared(long sourceId);

    void onPaused(long sourceId);

    void onCompleted(long sourceId);

    void onFailed(long sourceId);

    void onBufferingUpdate(long sourceId, int percent);
}
