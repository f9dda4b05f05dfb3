package com.meltavex.mini.android.music.ugc.audio.mp3;

/**
 * Callback for an MP3 data provider finishing or failing.
 */
public interface MP3DataProvideTask$MP3DataProviderListener {
    void onComplete();

    void onError();
}
