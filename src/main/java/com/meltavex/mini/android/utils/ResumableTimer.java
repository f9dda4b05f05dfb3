/*
 * Interface for a timer that can be started, paused, resumed and ended, and that reports its
 * elapsed time.
 */
package com.meltavex.mini.android.utils;

public interface ResumableTimer {
    boolean canPause();

    boolean canResume();

    void end();

    long getElapsedTime();

    boolean isPaused();

    boolean isRunning();

    void pause();

    void resume();

    void start();
}
