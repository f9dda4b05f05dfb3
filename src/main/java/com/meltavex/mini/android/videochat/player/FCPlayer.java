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
     * Switches to url; a live url is played through the local HttpServer.
     */
    void updatePlayUrl(String url, boolean isLive, boolean isClearScreen);

    /** Five seconds on, at most to the end. */
    void fastForward(long totalTime);

    /** Five seconds back, at least to the start. */
    void rewind(long totalTime);
    
    boolean isPlaying();

    void setCallback( FCPlayerCallback FCPlayerCallback);
}
