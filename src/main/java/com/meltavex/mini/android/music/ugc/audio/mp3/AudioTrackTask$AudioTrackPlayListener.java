package com.meltavex.mini.android.music.ugc.audio.mp3;

/**
 * Playback state callbacks. AudioTrackTask holds one in playListener, and its stop() clears it.
 */
public interface AudioTrackTask$AudioTrackPlayListener {
    public static final int STATE_PLAY = 1;

    void onBuffering();

    void onStart();

    void onPlaying();

    void onStop();

    void onProgress(float progress);

    /**
     * type 1 is a decode error, 2 a device (AudioTrack) error.
     */
    void onPlayError(int type);
}
