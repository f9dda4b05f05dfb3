package com.meltavex.mini.android.newsfeed.video;

/**
 * Where a feed video is: not started, fetching, playing, paused, or played to the end.
 * LOADING covers both preparing and waiting for a surface. The controller never assigns COMPLETED.
 */
public enum VideoPlayerController$PlayingState {

    IDLE, LOADING, PLAYING, PAUSING, COMPLETED
}
