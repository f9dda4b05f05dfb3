package com.meltavex.mini.android.videochat.player;

/**
 * 
 * 	播放器接口
 *
 */
public interface FCPlayer {
	
    void start();

    void pause();

    void stop();
    
    void release();

    /**
     * Starts playing path; repeat and ui are handed to the implementation.
     */
    void play( String path, boolean repeat, boolean ui);

    void seekTo( long pos);

    void setBufferTime( long millisecond);
    
    boolean isPlaying();

    void setCallback( FCPlayerCallback FCPlayerCallback);
}
