/*
 * Declares the operations of a live-stream video player: setters for the source, view, looping,
 * scale, mute and callbacks; lifecycle calls from init and prepare through start, pauseVideo,
 * resume, stop, reload and destroy; and queries for position, duration, size, buffering and decode
 * mode.
 */
package com.meltavex.mini.android.live.player;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;

import com.meltavex.mini.android.live.VideoCallback;

/**
 * LiveVideoPlayerManagerProxy implements this type by forwarding calls to a
 * LiveVideoPlayerManagerForKS, so callers can hold this type without depending on that class.
 */
public interface LiveVideoPlayerManager {

    void init();

    void setDataSource(String audioUrl);

    void setLooping(boolean isLooping);

    void setScaleMode(int mode);

    void setVideoView(View v);

    void start();

    void pauseVideo();

    int getDecodeMode();

    void stop();

    void reload();

    void prepare();

    void resume();

    boolean isPrepared();

    long getCurrentPosition();

    long getDuration();

    void seekTo(long v);

    boolean isPlaying();

    boolean isBuffering();

    void setVideoInfoGetListener(VideoInfoGetListener l);

    void destroy();

    void setReTryState(ReTryState s);

    void setActivity(Activity a);

    void setMute(boolean v);

    void setHandler(Handler h);

    void setVideoCallback(VideoCallback s);

    void setBundle(Bundle s);

    void setPlayUrl(String s);

    int getVideoWidth();

    int getVideoHeight();

    int getBufferPercent();

    void switchDecoder();

    SurfaceView getSurfaceView();

    String getPlayUrl();

}
