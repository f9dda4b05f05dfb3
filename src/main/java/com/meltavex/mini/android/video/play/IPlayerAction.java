/*
 * Declares the controls a video player exposes: asynchronous preparation, start, pause, resume,
 * stop, release, seeking, length and position queries, a play-state check and reload.
 */
package com.meltavex.mini.android.video.play;

public interface IPlayerAction {
    public void prepareAsync();
    
    public void start();
    
    public void pause();
    
    public void resume();

    public void stop();

    public void release();

    public void seek(long time);

    public long getLength();

    public long getCurrentPosition();

    public boolean isPlaying();

    void reload();

}
