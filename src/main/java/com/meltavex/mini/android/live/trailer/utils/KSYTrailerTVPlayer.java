package com.meltavex.mini.android.live.trailer.utils;

import android.content.Context;
import android.view.SurfaceView;

import com.meltavex.mini.android.profile.oct.KSYFloatPlayer;
import com.meltavex.mini.android.profile.oct.OnFloatPlayerCallback;

/**
 * Trailer TV player on the KSY media player: playback runs through a KSYFloatPlayer on the given
 * SurfaceView, and its states reach both the state callback and the stage callback. The stage
 * callback hears onPrepared as soon as it is set (the player then takes a stream), and again when
 * a stream starts rendering.
 */
public class KSYTrailerTVPlayer implements TrailerTVPlayer, OnFloatPlayerCallback {
    private final KSYFloatPlayer player;
    private OnFloatPlayerCallback stateCallback;
    private TrailerPlayerCallback stageCallback;

    public KSYTrailerTVPlayer(Context context, SurfaceView surfaceView) {
        player = new KSYFloatPlayer(context, surfaceView);
        player.setCallback(this);
    }

    @Override
    public void setCallback(OnFloatPlayerCallback callback) {
        stateCallback = callback;
    }

    @Override
    public void setCallback(TrailerPlayerCallback callback) {
        stageCallback = callback;
        // The player is built in the constructor and takes a stream from now on.
        stageCallback.onPrepared();
    }

    @Override
    public void onStateChanged(int state) {
        if (stateCallback != null) {
            stateCallback.onStateChanged(state);
        }
        if (stageCallback == null) {
            return;
        }
        switch (state) {
            case STATE_RENDERING_START:
                stageCallback.onPrepared();
                break;
            case STATE_COMPLETED:
                stageCallback.onStopped();
                break;
            case STATE_BUFFERING_START:
                stageCallback.onBufferUpdate(0);
                break;
            case STATE_BUFFERING_END:
                stageCallback.onBufferUpdate(100);
                break;
            case STATE_ERROR:
                stageCallback.onError(state);
                break;
            default:
                break;
        }
    }

    @Override
    public void updatePlayUrl(String url) {
        if (stageCallback != null) {
            stageCallback.onSelectPlayUrl(url);
            stageCallback.onPreparing();
        }
        player.updatePlayUrl(url);
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void stop() {
        player.stop();
        if (stageCallback != null) {
            stageCallback.onStopped();
        }
    }

    @Override
    public void release() {
        player.release();
    }
}
