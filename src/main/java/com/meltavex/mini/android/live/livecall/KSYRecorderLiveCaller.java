/*
 * Recorder-mode caller that drives a KSYRtcStreamer handed in by the creator instead of building
 * its own, and it never releases that streamer. On call start it keeps main screen 1 because
 * isPlayerMode is false. Pause and resume do nothing. Destroy only adds the clearing of pending
 * handler tasks to the base behaviour.
 */
package com.meltavex.mini.android.live.livecall;

import android.view.SurfaceView;

import com.ksyun.media.rtc.kit.KSYRtcStreamer;

public class KSYRecorderLiveCaller extends KSYLiveCaller {
    private static final String TAG = "KSYRecorderLiveCaller";
    private String authUrl;
    private SurfaceView mSurfaceView;
    private KSYRtcStreamer streamer;

    public KSYRecorderLiveCaller(KSYRtcStreamer streamer, SurfaceView videoView, String authUrl) {
        this.mSurfaceView = videoView;
        this.streamer = streamer;
        this.authUrl = authUrl;
    }

    @Override
    protected final SurfaceView getLocalView() {
        return this.mSurfaceView;
    }

    @Override
    protected final KSYRtcStreamer getStreamer() {
        return this.streamer;
    }

    @Override
    protected final String getAuthUrl() {
        return this.authUrl;
    }

    @Override
    protected final boolean isPlayerMode() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
