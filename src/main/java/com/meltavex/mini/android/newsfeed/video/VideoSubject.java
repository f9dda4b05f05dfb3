/*
 * Observer contract for video state. The int constants name the states, and addObserver and
 * removeObserver decide which VideoObservers notifyObservers reaches.
 */
package com.meltavex.mini.android.newsfeed.video;

public interface VideoSubject {
    /**
     * (idle,error,playing,paused,loading,buffering,completed,seeking,stopped);
     */
    int idle = 1;
    int error = -2;
    int playing = 2;
    int paused = 3;
    int completed = 5;
    int buffering = 6;
    int seeking = 7;
    int stopped = 8;
    int loading = 4;

    public void addObserver(VideoObserver observer);

    public void removeObserver(VideoObserver observer);

    public void notifyObservers();
}
