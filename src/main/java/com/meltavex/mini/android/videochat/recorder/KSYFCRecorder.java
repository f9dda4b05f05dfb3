/*
 * Drives a KSYStreamer to implement FCRecorder. The constructor configures capture and encoding,
 * the preset and sticker filter chain is rebuilt through KSYFCFilterFactory, and start and stop
 * open and close the stream along with GifPreview and the upload monitor. Streamer error, info and
 * upload-speed events become integer state codes sent to the callback's onRecordStateChanged. A
 * sticker processor is created lazily and kept in step with camera rotation and flip, and raw
 * preview frames go to it and, on some devices, to GifPreview. Camera facing, the chosen filter
 * type, the sticker config and the recording flags are shared state read by updateFilters,
 * updateCameraParams and the event handlers.
 */
package com.meltavex.mini.android.videochat.recorder;

import android.annotation.TargetApi;
import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Build;

import com.ksyun.media.streamer.filter.audio.AudioFilterBase;
import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilter;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.kit.OnPreviewFrameListener;
import com.ksyun.media.streamer.logstats.StatsLogReport;
import com.meltavex.filter.gpuimage.util.DyStickerConfig;
import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.live.LiveVideoUtils;
import com.meltavex.mini.android.publisher.camera.CameraUtil;
import com.meltavex.mini.android.ui.view.LogMonitor;
import com.meltavex.mini.android.videochat.dysticker.KSYDyStickerProcessor;
import com.meltavex.mini.android.videochat.dysticker.KSYDyStickerProcessor$OnFaceDetectListener;

import java.util.LinkedList;
import java.util.List;

public class KSYFCRecorder implements KSYStreamer.OnErrorListener, KSYStreamer.OnInfoListener, OnPreviewFrameListener, StatsLogReport.OnLogEventListener, KSYDyStickerProcessor$OnFaceDetectListener, FCRecorder, KSYFCRecorderMonitor$OnFCRecUploadListener {
    private static final String TAG = "KSYFCRecorder";
    private KSYFCAudioFilter audioFilter;
    /**
     * Starts at 0 and is refreshed from CameraUtil on camera init and on each switch. It is handed
     * to the sticker processor and to GifPreview frames.
     */
    private int cameraRotation;
    private boolean cameraFlipVertical = false;
    private FCRecorderCallback callback;
    private KSYFCFilterFactory filterFactory;
    private boolean recording = false;
    /**
     * Starts at 1 to match setCameraFacing(1) in initStreamer. switchCamera toggles it between 1
     * and 0.
     */
    private int mCameraFacing = 1;
    private GifPreview gifPreview;
    private Activity mActivity;
    private KSYDyStickerProcessor dyStickerProcessor;
    private KSYStreamer streamer;
    private DyStickerConfig dyStickerConfig;
    private FCVideoFilterType videoFilterType = FCVideoFilterType.NONE;
    /**
     * Set when the stream opens and cleared by the first positive upload speed or by stop. This
     * makes state 1 fire at most once per opened stream.
     */
    private boolean waitingForStreamStart = false;
    private KSYRGBAFilter rgbaFilter;
    private KSYFCRecorderMonitor streamerMonitor;

    public KSYFCRecorder(Activity activity, GLSurfaceView gLSurfaceView, GifPreview preview) {
        this.mActivity = activity;
        this.streamer = new KSYStreamer(this.mActivity);
        this.streamer.setDisplayPreview(gLSurfaceView);
        initStreamer();
        // Created after the streamer because both the factory and the RGBA filter take the
        // streamer's GLRender.
        this.filterFactory = new KSYFCFilterFactory(this.mActivity, this.streamer.getGLRender());
        this.gifPreview = preview;
        // On supported API 19+ devices, GifPreview is fed by the RGBA extra filter. Otherwise
        // onPreviewFrame feeds it raw preview bytes.
        if (isRgbaFilterEnabled()) {
            this.rgbaFilter = new KSYRGBAFilter(this.streamer.getGLRender());
            this.streamer.getImgTexFilterMgt().setExtraFilter(this.rgbaFilter);
            this.rgbaFilter.addListener(this.gifPreview);
        }
        this.streamerMonitor = new KSYFCRecorderMonitor(this.streamer);
        // start and stop also start and stop this monitor, so its lifetime follows the stream.
        this.streamerMonitor.setUploadListener(this);
    }

    /**
     * Events are silently dropped until setCallback has supplied a callback.
     */
    private void notifyCallback(int i, Object... objArr) {
        if (this.callback != null) {
            this.callback.onRecordStateChanged(i);
        }
    }

    private void initStreamer() {
        this.streamer.setOnInfoListener(this);
        this.streamer.setOnErrorListener(this);
        this.streamer.setOnLogEventListener(this);
        this.streamer.setPreviewFps(15.0f);
        this.streamer.setTargetFps(15.0f);
        this.streamer.setVideoKBitrate(500, 800, 300);
        this.streamer.setIFrameInterval(1.0f);
        this.streamer.setAudioSampleRate(44100);
        this.streamer.setAudioKBitrate(32);
        this.streamer.setCameraFacing(1);
        this.streamer.setFrontCameraMirror(true);
        this.streamer.setPreviewResolution(0);
        this.streamer.setTargetResolution(0);
        // Encoder choice: models on the blocked list get method 3. Otherwise API 18 and below
        // get 1, and newer devices get 2. Each branch logs its choice.
        if (!LiveVideoUtils.isNotBlockedModel()) {
            LogMonitor.INSTANCE.log("initKSYStreamer: ENCODE_METHOD_SOFTWARE");
            this.streamer.setEncodeMethod(3);
        } else if (!isSdkAbove18()) {
            LogMonitor.INSTANCE.log("initKSYStreamer: ENCODE_METHOD_SOFTWARE_COMPAT");
            this.streamer.setEncodeMethod(1);
        } else {
            LogMonitor.INSTANCE.log("initKSYStreamer: ENCODE_METHOD_HARDWARE");
            this.streamer.setEncodeMethod(2);
        }
        this.streamer.setEnableStreamStatModule(true);
        this.streamer.setRotateDegrees(0);
        this.streamer.enableDebugLog(true);
        this.streamer.setOnPreviewFrameListener(this);
        // In debug mode, a time watermark is drawn over the video.
        if (AppConfig.isDebugMode()) {
            this.streamer.showWaterMarkTime(0.02f, 0.3f, 0.6f, -65536, 1.0f);
        }
    }

    private void updateCameraParams() {
        // If the rotation lookup throws, the previous rotation is kept and the rest of the update
        // still runs.
        try {
            this.cameraRotation = CameraUtil.getCameraRotation(this.mActivity, this.mCameraFacing);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Facing 1 counts as needing a vertical flip; facing 0 does not.
        this.cameraFlipVertical = this.mCameraFacing == 1;
        // Only an existing processor is updated here. A processor created later takes the current
        // values in getDyStickerProcessor.
        if (this.dyStickerProcessor != null) {
            getDyStickerProcessor().setCameraRotation(this.cameraRotation);
            getDyStickerProcessor().setFlipVertical(this.cameraFlipVertical);
        }
        new StringBuilder("onCameraParamsUpdate: mCameraRotation = ").append(this.cameraRotation).append(" mCameraFlipVertical = ").append(this.cameraFlipVertical);
    }

    private void updateFilters() {
        LinkedList linkedList = new LinkedList();
        // The chain is rebuilt from scratch on each call, so sticker filters always follow the
        // preset filters.
        linkedList.addAll(this.filterFactory.createVideoFilters(this.videoFilterType));
        // Because of the short-circuit, the processor is created here only when a sticker config
        // is set. Sticker filters are added only once that processor also has a decoder.
        if (!(this.dyStickerConfig == null || getDyStickerProcessor().getDecoder() == null)) {
            List<ImgTexFilter> stickerFilters = this.filterFactory.createDyStickerFilters(getDyStickerProcessor().getDecoder());
            linkedList.addAll(stickerFilters);
            // The processor receives the same filter instances that go into the chain.
            getDyStickerProcessor().setFilters(stickerFilters);
        }
        if (linkedList.isEmpty()) {
            this.streamer.getImgTexFilterMgt().setFilter((ImgFilterBase) null);
        } else {
            this.streamer.getImgTexFilterMgt().setFilter(linkedList);
        }
    }

    private KSYDyStickerProcessor getDyStickerProcessor() {
        // Created on first use and given the current rotation and flip, since updateCameraParams
        // may have run before it existed.
        if (this.dyStickerProcessor == null) {
            this.dyStickerProcessor = new KSYDyStickerProcessor(this.mActivity);
            this.dyStickerProcessor.setCameraRotation(this.cameraRotation);
            this.dyStickerProcessor.setFlipVertical(this.cameraFlipVertical);
        }
        return this.dyStickerProcessor;
    }

    @TargetApi(18)
    private static boolean isSdkAbove18() {
        // JELLY_BEAN_MR2 is API 18, so this is true only from API 19. For example, 18 gives false
        // and 19 gives true.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    @TargetApi(19)
    private static boolean isRgbaFilterEnabled() {
        // KITKAT is API 19, and the device must also pass LiveVideoUtils.isSupportedDevice.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && LiveVideoUtils.isSupportedDevice();
    }

    @Override
    public final void setSoundFilter(FCSoundFilterType fCSoundFilterType) {
        String.format("KSYFCRecorder setSoundFilter type = %s", fCSoundFilterType.name());
        LogMonitor.INSTANCE.log(String.format("KSYFCRecorder setSoundFilter type = %s", fCSoundFilterType.name()));
        // NONE removes the audio filter only if one is installed. Any other type reuses a single
        // KSYFCAudioFilter: it is installed on first use, and later calls just change its type.
        if (fCSoundFilterType == FCSoundFilterType.NONE) {
            if (this.audioFilter != null) {
                this.audioFilter = null;
                this.streamer.getAudioFilterMgt().setFilter((AudioFilterBase) null);
                return;
            }
            return;
        }
        if (this.audioFilter == null) {
            this.audioFilter = new KSYFCAudioFilter();
            this.streamer.getAudioFilterMgt().setFilter(this.audioFilter);
        }
        this.audioFilter.setSoundFilterType(fCSoundFilterType);
    }

    @Override
    public final void setDySticker(DyStickerConfig config) {
        // On API 18 and below the config is neither applied nor stored.
        if (!isSdkAbove18()) {
            return;
        }
        // Clearing happens only when a config was set: the processor's config and filters are
        // reset before updateFilters drops the sticker filters from the chain.
        if (config == null && this.dyStickerConfig != null) {
            getDyStickerProcessor().applyConfig((DyStickerConfig) null);
            getDyStickerProcessor().setFilters((List) null);
        } else if (config != null) {
            String.format("KSYFCRecorder setDySticker config = %s", config.toString());
            getDyStickerProcessor().applyConfig(config);
        }
        // updateFilters reads this stored value to decide whether sticker filters join the chain.
        this.dyStickerConfig = config;
        updateFilters();
    }

    @Override
    public final void setVideoFilter(FCVideoFilterType videoFilterType) {
        String.format("KSYFCRecorder setVideoFilter type = %s", videoFilterType.name());
        LogMonitor.INSTANCE.log(String.format("KSYFCRecorder setVideoFilter type = %s", videoFilterType.name()));
        // On API 18 and below the type is not stored and the chain stays unchanged.
        if (!isSdkAbove18()) {
            return;
        }
        this.videoFilterType = videoFilterType;
        updateFilters();
    }

    @Override
    public final void setCallback(FCRecorderCallback fCRecorderCallback) {
        this.callback = fCRecorderCallback;
    }

    @Override
    public final void setFaceDetectEnabled(boolean z) {
        // Disabling never creates a processor, while enabling creates one if needed.
        if (!z) {
            if (this.dyStickerProcessor != null) {
                getDyStickerProcessor().setOnFaceDetectListener((KSYDyStickerProcessor$OnFaceDetectListener) null);
            }
        } else {
            getDyStickerProcessor().setOnFaceDetectListener(this);
        }
    }

    @Override
    public final void onFaceDetected(int i, int[] iArr) {
        // State 7 is sent only when the count is positive and the array is present.
        if (i > 0 && iArr != null) {
            notifyCallback(7, new Object[0]);
        }
    }

    @Override
    public final void onSpeedUpdate(long j) {
        // The first positive speed after a successful open is taken as confirmation that the
        // stream started, and reports state 1.
        if (this.waitingForStreamStart && j > 0) {
            LogMonitor.INSTANCE.log("Confirm Stream Start");
            this.waitingForStreamStart = false;
            notifyCallback(1, new Object[0]);
        }
    }

    @Override
    public final void setPaused(boolean paused) {
        // Pausing stops the camera frames only; the stream itself stays open.
        if (paused) {
            this.streamer.stopCameraPreview();
        } else {
            this.streamer.startCameraPreview();
        }
    }

    @Override
    public final boolean isRecording() {
        return this.recording;
    }

    @Override
    public final void onDestroy() {
        // stop runs before release so GifPreview and the monitor are reset while the streamer is
        // still usable.
        if (this.recording) {
            stop();
        }
        this.streamer.release();
        if (this.dyStickerProcessor != null) {
            getDyStickerProcessor().release();
        }
    }

    @Override
    public void onError(int i, int i2, int i3) {
        String str = null;
        // This first switch only picks log text; unknown codes log nothing.
        switch (i) {
            case -2001:
                str = "onError KSY_STREAMER_CAMERA_ERROR_UNKNOWN";
                break;
            case -2002:
                str = "onError KSY_STREAMER_CAMERA_ERROR_START_FAILED";
                break;
            case -2006:
                str = "onError KSY_STREAMER_CAMERA_ERROR_SERVER_DIED";
                break;
            case -2007:
                str = "onError KSY_STREAMER_CAMERA_ERROR_EVICTED";
                break;
            case -1011:
                str = "onError KSY_STREAMER_AUDIO_ENCODER_ERROR_UNKNOWN";
                break;
            case -1008:
                str = "onError KSY_STREAMER_AUDIO_ENCODER_ERROR_UNSUPPORTED";
                break;
            case -2003:
                str = "onError KSY_STREAMER_AUDIO_RECORDER_ERROR_START_FAILED";
                break;
            case -2005:
                str = "onError KSY_STREAMER_AUDIO_RECORDER_ERROR_UNKNOWN";
                break;
            case -1003:
                str = "onError KSY_STREAMER_VIDEO_ENCODER_ERROR_UNKNOWN";
                break;
            case -1004:
                str = "onError KSY_STREAMER_VIDEO_ENCODER_ERROR_UNSUPPORTED";
                break;
            case -1006:
                str = "onError KSY_STREAMER_ERROR_CONNECT_FAILED";
                break;
            case -1007:
                str = "onError KSY_STREAMER_ERROR_CONNECT_BREAKED";
                break;
            case -1010:
                str = "onError KSY_STREAMER_ERROR_PUBLISH_FAILED";
                break;
            case -2004:
                str = "onError KSY_STREAMER_ERROR_AV_ASYNC";
                break;
            case -1009:
                str = "onError KSY_STREAMER_ERROR_DNS_PARSE_FAILED";
                break;
            default:
                new StringBuilder("what=").append(i).append(" arg1=").append(i2).append(" arg2=").append(i3);
                break;
        }
        if (str != null) {
            LogMonitor.INSTANCE.log(str);
        }
        // Video encoder errors report 4 and then fall out of the switch, so they also stop and
        // report 2. Camera errors report 6, audio recorder errors report 5, and both return
        // without stopping. Every other code stops and reports 2; for example, -1006 logs
        // CONNECT_FAILED, then stop() runs, then state 2 is sent.
        switch (i) {
            case -1003:
            case -1004:
                notifyCallback(4, new Object[0]);
                break;
            case -2002:
            case -2001:
            case -2007:
                notifyCallback(6, new Object[0]);
                return;
            case -2006:
                // For this error only, the camera preview is stopped as well before state 6 is
                // reported.
                this.streamer.stopCameraPreview();
                notifyCallback(6, new Object[0]);
                return;
            case -2005:
            case -2003:
                notifyCallback(5, new Object[0]);
                return;
        }
        stop();
        notifyCallback(2, new Object[0]);
    }

    @Override
    public void onInfo(int i, int i2, int i3) {
        switch (i) {
            // On camera init, the filter chain is reset to NONE and camera params are recomputed
            // before state 0 is reported.
            case 1000:
                LogMonitor.INSTANCE.log("onInfo KSY_STREAMER_CAMERA_INIT_DONE");
                setVideoFilter(FCVideoFilterType.NONE);
                updateCameraParams();
                notifyCallback(0, new Object[0]);
                return;
            case 3001:
            case 3002:
            case 3003:
                return;
            case 0:
                LogMonitor.INSTANCE.log("onInfo KSY_STREAMER_OPEN_STREAM_SUCCESS");
                // A successful open only arms waitingForStreamStart; state 1 is sent later from
                // onSpeedUpdate.
                this.waitingForStreamStart = true;
                return;
            default:
                new StringBuilder("OnInfo: ").append(i).append(" arg1: ").append(i2).append(" arg2: ").append(i3);
                return;
        }
    }

    @Override
    public void onLogEvent(StringBuilder sb) {
    }

    @Override
    public final void onPause() {
        // onResume reverses this order: the preview starts first, then the streamer resumes and
        // audio-only mode is turned off.
        this.streamer.onPause();
        this.streamer.stopCameraPreview();
    }

    @Override
    public void onPreviewFrame(byte[] bArr, int i, int i2, boolean z) {
        if (this.dyStickerProcessor != null) {
            this.dyStickerProcessor.onPreviewFrame(bArr, i, i2);
        }
        // Raw bytes reach GifPreview only when the RGBA filter path is off and the streamer's flag
        // is true.
        if (!isRgbaFilterEnabled() && z) {
            this.gifPreview.addFrame(bArr, i, i2, this.cameraRotation, this.cameraFlipVertical);
        }
    }

    @Override
    public final void onResume() {
        this.streamer.startCameraPreview();
        this.streamer.onResume();
        this.streamer.setAudioOnly(false);
    }

    @Override
    public final void start(String str) {
        String.format("KSYFCRecorder start url = %s", str);
        LogMonitor.INSTANCE.log(String.format("KSYFCRecorder start url = %s", str));
        // Calling start while already recording first stops the current stream, so start also
        // works as a restart with the new URL.
        if (this.recording) {
            stop();
        }
        this.recording = true;
        this.streamer.setUrl(str);
        this.streamer.startStream();
        this.gifPreview.setStreamUrl(str);
        this.gifPreview.setRecording(true);
        if (this.streamerMonitor != null) {
            this.streamerMonitor.start();
        }
    }

    @Override
    public final void stop() {
        LogMonitor.INSTANCE.log("KSYFCRecorder stop");
        // Cleared first so a late speed update cannot report a start after the stream is closed.
        this.waitingForStreamStart = false;
        this.streamer.stopStream();
        this.gifPreview.setRecording(false);
        if (this.streamerMonitor != null) {
            this.streamerMonitor.stop();
        }
        this.recording = false;
    }

    @Override
    public final void switchCamera() {
        this.streamer.switchCamera();
        // Facing is toggled after the streamer switches. updateCameraParams then recomputes
        // rotation and flip for the new camera.
        if (this.mCameraFacing == 1) {
            this.mCameraFacing = 0;
        } else {
            this.mCameraFacing = 1;
        }
        updateCameraParams();
    }
}
