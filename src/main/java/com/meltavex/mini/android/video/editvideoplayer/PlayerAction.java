package com.meltavex.mini.android.video.editvideoplayer;

/**
 * The controls of the edit page's players. Both players mark playback and start the audio; the
 * other controls are taken by the player that has them (ShortVideoPlayer plays one clip with its
 * audio, ShortVideoPlayerForMerge plays the merged clips and makes the cover), and a player that
 * has no such step ignores the call.
 */
public interface PlayerAction {
    void markPlaying();

    void startAudio();

    default void play() {
    }

    default void pause() {
    }

    default void resume() {
    }

    default void stop() {
    }

    default void destroy() {
    }

    default void release() {
    }

    default void onPrepareAudio() {
    }

    default void onPrepareVideo() {
    }

    default void pauseAudio() {
    }

    default void pauseVideo() {
    }

    default void finishPlayback() {
    }

    default void stopDecoding() {
    }

    default void markFinished() {
    }

    default void onVideoEnd() {
    }

    default void startPlayback() {
    }

    default void pausePlayback() {
    }

    default void resumePlayback() {
    }

    default void onBufferStart() {
    }

    default void onBufferEnd() {
    }

    default void onSeekComplete() {
    }
}
