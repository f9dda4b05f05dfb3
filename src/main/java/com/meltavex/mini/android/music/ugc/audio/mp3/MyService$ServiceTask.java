package com.meltavex.mini.android.music.ugc.audio.mp3;

/**
 * Runnable work unit that can also be asked to stop early.
 */
public interface MyService$ServiceTask extends Runnable {
    void stop();
}
