/*
 * Player-mode caller that owns its KSYRtcStreamer. The constructor builds the streamer on the
 * given GLSurfaceView with fixed capture, encode and listener settings. Registration does not
 * start in the constructor: once the streamer reports info code 1000, a filter is applied and
 * register is scheduled after 1000 ms. Pause and resume stop and restart the camera preview.
 * Destroy ends the call, drops pending handler tasks and releases the streamer.
 */
package com.meltavex.mini.android.live.livecall;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.SurfaceView;

import com.ksyun.media.rtc.kit.KSYRtcStreamer;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.logstats.StatsLogReport;

public class KSYPlayerLiveCaller extends KSYLiveCaller implements KSYStreamer.OnErrorListener, KSYStreamer.OnInfoListener, StatsLogReport.OnLogEventListener {
    private static final String TAG = "KSYPlayerLiveCaller";
    private String authUrl;
    private SurfaceView mSurfaceView;
    private KSYRtcStreamer streamer;

    public KSYPlayerLiveCaller(Activity context, GLSurfaceView videoView, String authUrl) {
        this.mSurfaceView = videoView;
        this.authUrl = authUrl;
        this.streamer = new KSYRtcStreamer(context);
        // The cast depends on mSurfaceView being a GLSurfaceView, which the constructor's
        // parameter type guarantees here.
        this.streamer.setDisplayPreview((GLSurfaceView) this.mSurfaceView);
        this.streamer.setPreviewFps(15.0f);
        this.streamer.setTargetFps(15.0f);
        // Video bitrate values 500, 800 and 300 kbit/s, with a key frame every 2 seconds.
        this.streamer.setVideoKBitrate(500, 800, 300);
        this.streamer.setIFrameInterval(2.0f);
        // Audio is set to a 44100 Hz sample rate and 32 kbit/s.
        this.streamer.setAudioSampleRate(44100);
        this.streamer.setAudioKBitrate(32);
        this.streamer.setCameraFacing(1);
        this.streamer.setFrontCameraMirror(true);
        this.streamer.setPreviewResolution(0);
        this.streamer.setTargetResolution(0);
        this.streamer.setEncodeMethod(2);
        this.streamer.setEnableStreamStatModule(true);
        this.streamer.setRotateDegrees(0);
        // This object receives the streamer's info, error and log events, and onInfo is what
        // starts registration.
        this.streamer.setOnInfoListener(this);
        this.streamer.setOnErrorListener(this);
        this.streamer.setOnLogEventListener(this);
        this.streamer.enableDebugLog(true);
    }

    private void configureStreamer() {
        this.streamer.setDisplayPreview((GLSurfaceView) this.mSurfaceView);
        this.streamer.setPreviewFps(15.0f);
        this.streamer.setTargetFps(15.0f);
        this.streamer.setVideoKBitrate(500, 800, 300);
        this.streamer.setIFrameInterval(2.0f);
        this.streamer.setAudioSampleRate(44100);
        this.streamer.setAudioKBitrate(32);
        this.streamer.setCameraFacing(1);
        this.streamer.setFrontCameraMirror(true);
        this.streamer.setPreviewResolution(0);
        this.streamer.setTargetResolution(0);
        this.streamer.setEncodeMethod(2);
        this.streamer.setEnableStreamStatModule(true);
        this.streamer.setRotateDegrees(0);
        this.streamer.setOnInfoListener(this);
        this.streamer.setOnErrorListener(this);
        this.streamer.setOnLogEventListener(this);
        this.streamer.enableDebugLog(true);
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
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so stopping the call and unregistering still use a live
        // streamer. Pending register tasks are then dropped so none of them fires against the
        // released streamer.
        this.mHandler.removeCallbacksAndMessages(null);
        this.streamer.release();
    }

    @Override
    public void onError(int what, int arg1, int arg2) {
    }

    @Override
    public void onInfo(int what, int arg1, int arg2) {
        switch (what) {
            case 1000:
                // Applies filter 18 to the GL render, then defers register by 1000 ms. The
                // deferred register is skipped if registration has already succeeded by then.
                this.streamer.getImgTexFilterMgt().setFilter(this.streamer.getGLRender(), 18);
                this.mHandler.postDelayed(new Runnable() {
                    public void run() {
                        if (!KSYPlayerLiveCaller.this.isRegistered()) {
                            KSYPlayerLiveCaller.this.register();
                        }
                    }
                }, 1000);
                return;
            default:
                new StringBuilder("OnInfo: ").append(what).append(" arg1: ").append(arg1).append(" arg2: ").append(arg2);
                return;
        }
    }

    @Override
    public void onLogEvent(StringBuilder logJson) {
    }

    @Override
    public void onPause() {
        // The streamer is paused before the camera preview stops. On resume the preview restarts
        // before the streamer resumes.
        this.streamer.onPause();
        this.streamer.stopCameraPreview();
    }

    @Override
    public void onResume() {
        this.streamer.startCameraPreview();
        this.streamer.onResume();
    }
}
