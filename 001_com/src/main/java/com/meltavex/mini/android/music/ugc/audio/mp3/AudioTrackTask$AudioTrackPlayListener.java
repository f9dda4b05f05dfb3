package com.meltavex.mini.android.music.ugc.audio.mp3;

/**
 * Playback state callbacks. AudioTrackTask holds one in playListener, and its stop() clears it.
 */
public interface AudioTrackTask$AudioTrackPlayListener {
    public static final int STATE_PLAY = 1;

    void onBuffering();

    void onError();

    void onPause();

    void onResume();

    void onPlay();

    void onStart();

    void onStop();
}
