package com.meltavex.mini.android.newsfeed.video;

/**
 * LOADING covers both preparing and waiting for a surface. The controller never assigns COMPLETED.
 */
public enum VideoPlayerController$PlayingState {

    IDLE, LOADING, PLAYING, PAUSING, COMPLETED
}
