/*
 * Stand-in for the KSY live streaming SDK (com.ksyun.media.streamer; a camera pusher, a device that
 * no registry serves): a plain stand-in. The camera pusher: it captures, encodes and sends
 * nothing, but its listeners report the states the callers wait for, each posted to the main
 * thread: startCameraPreview() reports the camera ready (info 1000) and startStream() the stream
 * open (info 0), whose upload speed is then its starting video bit rate. Its settings are kept and
 * read back.
 */
package com.ksyun.media.streamer.kit;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.ksyun.media.streamer.filter.audio.AudioFilterMgt;
import com.ksyun.media.streamer.filter.audio.AudioMixer;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt;
import com.ksyun.media.streamer.filter.imgtex.ImgTexMixer;
import com.ksyun.media.streamer.logstats.StatsLogReport;
import com.ksyun.media.streamer.publisher.RtmpPublisher;
import com.ksyun.media.streamer.util.gles.GLRender;

public class KSYStreamer {
    /** The info code for "the camera is ready". */
    public static final int KSY_STREAMER_CAMERA_INIT_DONE = 1000;
    /** The info code for "the stream is open". */
    public static final int KSY_STREAMER_OPEN_STREAM_SUCCESS = 0;

    public interface OnInfoListener {
        void onInfo(int what, int msg1, int msg2);
    }

    public interface OnErrorListener {
        void onError(int what, int msg1, int msg2);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final GLRender glRender = new GLRender();
    private final ImgTexFilterMgt imgTexFilterMgt = new ImgTexFilterMgt();
    private final AudioFilterMgt audioFilterMgt = new AudioFilterMgt();
    private final ImgTexMixer imgTexPreviewMixer = new ImgTexMixer();
    private final AudioMixer audioMixer = new AudioMixer();
    private final RtmpPublisher rtmpPublisher = new RtmpPublisher();
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;
    private String url;
    private boolean recording;
    private boolean previewing;
    private boolean audioOnly;
    private int cameraFacing;
    private int initVideoKBitrate;
    private int targetWidth = 360;
    private int targetHeight = 640;

    public KSYStreamer(Context context) {
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnLogEventListener(StatsLogReport.OnLogEventListener listener) {
    }

    public void setOnPreviewFrameListener(OnPreviewFrameListener listener) {
    }

    public void setDisplayPreview(GLSurfaceView view) {
    }

    public GLRender getGLRender() {
        return glRender;
    }

    public ImgTexFilterMgt getImgTexFilterMgt() {
        return imgTexFilterMgt;
    }

    public AudioFilterMgt getAudioFilterMgt() {
        return audioFilterMgt;
    }

    public ImgTexMixer getImgTexPreviewMixer() {
        return imgTexPreviewMixer;
    }

    public AudioMixer getAudioMixer() {
        return audioMixer;
    }

    public RtmpPublisher getRtmpPublisher() {
        return rtmpPublisher;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setPreviewFps(float fps) {
    }

    public void setTargetFps(float fps) {
    }

    public void setPreviewResolution(int resolution) {
    }

    public void setTargetResolution(int resolution) {
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    /** The initial, highest and lowest video bit rates in kbps. */
    public void setVideoKBitrate(int initKBitrate, int maxKBitrate, int minKBitrate) {
        initVideoKBitrate = initKBitrate;
    }

    public int getInitVideoBitrate() {
        return initVideoKBitrate;
    }

    /** The video bit rate being sent now: none. */
    public float getCurrentBitrate() {
        return 0;
    }

    /** The upload speed now, in kbps: while the stream is open, the video bit rate it was set to start at. */
    public long getCurrentUploadKBitrate() {
        return recording ? initVideoKBitrate : 0;
    }

    public void setIFrameInterval(float seconds) {
    }

    public void setAudioSampleRate(int sampleRate) {
    }

    public void setAudioKBitrate(int kBitrate) {
    }

    public void setEncodeMethod(int method) {
    }

    public void setCameraFacing(int facing) {
        cameraFacing = facing;
    }

    /** Whether the front camera (facing 1) is in use. */
    public boolean isFrontCamera() {
        return cameraFacing == 1;
    }

    public void switchCamera() {
        cameraFacing = cameraFacing == 1 ? 0 : 1;
    }

    public void setFrontCameraMirror(boolean mirror) {
    }

    public void setRotateDegrees(int degrees) {
    }

    public void setEnableStreamStatModule(boolean enable) {
    }

    public void enableDebugLog(boolean enable) {
    }

    public void showWaterMarkTime(float x, float y, float width, int color, float alpha) {
    }

    public boolean toggleTorch(boolean open) {
        return false;
    }

    public void setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    public void startCameraPreview() {
        previewing = true;
        info(KSY_STREAMER_CAMERA_INIT_DONE);
    }

    public void stopCameraPreview() {
        previewing = false;
    }

    /** Opens the stream to the URL: reports it open. */
    public boolean startStream() {
        if (recording) {
            return false;
        }
        recording = true;
        info(KSY_STREAMER_OPEN_STREAM_SUCCESS);
        return true;
    }

    public boolean stopStream() {
        if (!recording) {
            return false;
        }
        recording = false;
        return true;
    }

    public boolean isRecording() {
        return recording;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void release() {
        recording = false;
        previewing = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void info(final int what) {
        mainHandler.post(() -> {
            if (onInfoListener != null) {
                onInfoListener.onInfo(what, 0, 0);
            }
        });
    }
}
