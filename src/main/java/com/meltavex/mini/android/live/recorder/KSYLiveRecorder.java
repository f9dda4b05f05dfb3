/*
 * Drives a live push through a KSYRtcStreamer. prepare stores the recorder context, builds the
 * streamer and configures it from LiveRecorderConfig and LiveRoomInfo, then creates the filter
 * factory and the live caller around it. startStream starts the push, and the streamer reports
 * back through onInfo and onError. Most errors stop the stream and queue delayed retries on
 * RecorderHandler, while an open-stream success resets the retry counter. The recording, resumed
 * and mRetryCount fields tie these paths together, and prepare must run before any method that
 * touches the streamer, because the streamer is only created there.
 */
package com.meltavex.mini.android.live.recorder;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ksyun.media.rtc.kit.KSYRtcStreamer;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.logstats.StatsLogReport;
import com.meltavex.library.ksyfilter.KSYImageFilterFactory;
import com.meltavex.mini.android.live.LiveRoomInfo;
import com.meltavex.mini.android.live.LiveVideoUtils;
import com.meltavex.mini.android.live.livecall.ILiveCaller;
import com.meltavex.mini.android.live.livecall.KSYRecorderLiveCaller;
import com.meltavex.mini.android.live.model.DataInfoForDataStatistics;
import com.meltavex.mini.android.live.recorder.facedetect.LiveFaceDetectRGBAFilter;
import com.meltavex.mini.android.live.traffic.KSYRecorderMonitor;
import com.meltavex.mini.android.ui.view.LogMonitor;
import com.meltavex.mini.android.utils.Methods;

public class KSYLiveRecorder implements KSYStreamer.OnErrorListener,
        KSYStreamer.OnInfoListener,
        StatsLogReport.OnLogEventListener,
        ILiveRecorder {
    private static final String TAG = "KSYLiveRecorder";
    private static final long RETRY_DELAY_MS = 1500;    //delayed time for retry recording on failed
    private static final int MAX_RETRY_COUNT = 10;      //max retry recording times

    private Activity mActivity;
    private ILiveRecorderContext recorderContext;
    private LiveRecorderConfig config;
    private LiveRoomInfo roomInfo;
    private OnLiveRecorderCallback callback;

    private int mRetryCount;
    /**
     * The handler is built while KSYLiveRecorder is constructed, and a no-argument Handler binds
     * to the Looper of the constructing thread, so that thread must have one.
     */
    private Handler mHandler = new RecorderHandler(this);
    private KSYRecorderMonitor recorderMonitor;

    private boolean recording = false;
    private boolean resumed = true;

    private KSYImageFilterFactory filterFactory;
    KSYRecorderLiveCaller liveCaller;

    private KSYRtcStreamer streamer;
    private boolean torchOn = false;
    private LiveFaceDetectRGBAFilter faceDetectFilter;

    /**
     * Only the state code reaches the callback and the varargs are not passed on; with no callback
     * set, the notification is simply dropped.
     */
    private void notifyCallback(int what, Object... objs) {
        if (callback != null) {
            callback.onRecorderStateChanged(what);
        }
    }

    /**
     * Needs streamer, recorderContext, config and roomInfo to be set, which prepare does before
     * calling this. The push URL is only applied when extraTag is non-empty.
     */
    private void configureStreamer() {
        // The context's preview view is cast, so it must actually be a GLSurfaceView or this
        // throws ClassCastException.
        streamer.setDisplayPreview((GLSurfaceView) recorderContext.getPreviewView());
        if (!TextUtils.isEmpty(roomInfo.extraTag)) {
            streamer.setUrl(roomInfo.extraTag);
        }

        // Preview and encoded output share one frame rate from the config.
        streamer.setPreviewFps(config.getFrameRate());
        streamer.setTargetFps(config.getFrameRate());

        // Arguments go in the order initial, maximum, minimum.
        streamer.setVideoKBitrate(config.getInitVideoBitrate(),
                config.getMaxVideoBitrate(),
                config.getMinVideoBitrate());
        streamer.setIFrameInterval(config.getIFrameInterval());
        // The sample rate is fixed at 44100 Hz and not taken from the config.
        streamer.setAudioSampleRate(44100);
        streamer.setAudioKBitrate(config.getAudioBitrate());
        streamer.setCameraFacing(1);
        streamer.setFrontCameraMirror(config.isFrontMirror());

        // Config values 0 to 3 pass through unchanged to both preview and target, so 2 sets both
        // to 2. Any other value, such as 5, leaves the streamer's own resolution in place.
        switch (config.getVideoResolution()) {
            case 0:
                streamer.setPreviewResolution(0);
                streamer.setTargetResolution(0);
                break;
            case 1:
                streamer.setPreviewResolution(1);
                streamer.setTargetResolution(1);
                break;
            case 2:
                streamer.setPreviewResolution(2);
                streamer.setTargetResolution(2);
                break;
            case 3:
                streamer.setPreviewResolution(3);
                streamer.setTargetResolution(3);
                break;

            default:
                break;
        }

        // JELLY_BEAN_MR2 is API 18. Above it, config 0 becomes 2 and config 1 becomes 3, and other
        // values keep the streamer default. On API 18 or lower, 1 is used whatever the config
        // says.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            switch (config.getEncodeMethod()) {
                case 0:
                    streamer.setEncodeMethod(2);
                    break;

                case 1:
                    streamer.setEncodeMethod(3);
                    break;

                default:
                    break;
            }
        } else {
            streamer.setEncodeMethod(1);
        }
        streamer.setEnableStreamStatModule(true);
        streamer.setRotateDegrees(0);
        // Registering this object routes streamer events to onInfo, onError and onLogEvent below.
        streamer.setOnInfoListener(this);
        streamer.setOnErrorListener(this);
        streamer.setOnLogEventListener(this);
        streamer.enableDebugLog(true);

        LogMonitor.INSTANCE.log(config.toString());
        LogMonitor.INSTANCE.log("PushUrl = " + roomInfo.extraTag);

        // The face-detect filter is created only where LiveVideoUtils reports support; otherwise
        // faceDetectFilter stays null. It goes into the extra-filter slot, not the one setFilter2
        // replaces.
        if (LiveVideoUtils.isSupportedOnKitKat()) {
            faceDetectFilter = new LiveFaceDetectRGBAFilter(streamer.getGLRender(), roomInfo);
            streamer.getImgTexFilterMgt().setExtraFilter(faceDetectFilter);
        }
    }

    @Override
    public final void prepare(Activity activity, ILiveRecorderContext context) {
        mActivity = activity;
        recorderContext = context;
        config = recorderContext.getRecorderConfig();
        roomInfo = recorderContext.getRoomInfo();

        // The streamer must exist and be configured before the filter factory and live caller are
        // built, since both take it or its GLRender.
        streamer = new KSYRtcStreamer(mActivity);
        configureStreamer();

        filterFactory = new KSYImageFilterFactory(streamer.getGLRender(), activity);
        liveCaller = new KSYRecorderLiveCaller(streamer,
                recorderContext.getPreviewView(),
                roomInfo.chatRoomId);
    }

    @Override
    public final void setCallback(OnLiveRecorderCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns null until prepare has run.
     */
    public final KSYRtcStreamer getStreamer() {
        return streamer;
    }

    @Override
    public final void stopStream() {
        // ends the broadcast and clears the recording state
        recording = false;
        // recorderMonitor is left running, and because startStream only creates a monitor when the
        // field is null, a later start reuses it.
        streamer.stopStream();
    }

    @Override
    public final ILiveCaller getLiveCaller() {
        return liveCaller;
    }

    /**
     * Any type other than NONE marks filtering enabled in the config. On API 18 or lower there are
     * only two outcomes: 0 for NONE and 19 for every other type, so K_SOFT gives 19 there but 16
     * on newer devices. Types without a fixed id are built by filterFactory.
     */
    @Override
    public final void setFilter2(LiveRecorderFilterType filterType) {
        if (filterType != LiveRecorderFilterType.NONE) {
            config.setFilterEnabled(true);
        } else {
            config.setFilterEnabled(false);
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (filterType == LiveRecorderFilterType.NONE) {
                streamer.getImgTexFilterMgt().setFilter(streamer.getGLRender(), 0);
            } else {
                streamer.getImgTexFilterMgt().setFilter(streamer.getGLRender(), 19);
            }

            return;
        }

        switch (filterType) {
            case NONE:
                streamer.getImgTexFilterMgt().setFilter(streamer.getGLRender(), 0);
                break;

            case K_SOFT:
                streamer.getImgTexFilterMgt().setFilter(streamer.getGLRender(), 16);

                break;

            case K_ILLUSION:
                streamer.getImgTexFilterMgt().setFilter(streamer.getGLRender(), 18);
                break;

            case K_SKINWHITEN:
                streamer.getImgTexFilterMgt().setFilter(streamer.getGLRender(), 17);
                break;

            case K_SOFT_SHARPEN:
                streamer.getImgTexFilterMgt().setFilter(streamer.getGLRender(), 22);
                break;

            case K_SOFT_EXT:
                streamer.getImgTexFilterMgt().setFilter(streamer.getGLRender(), 21);
                break;

            case K_SMOOTH:
                streamer.getImgTexFilterMgt().setFilter(streamer.getGLRender(), 20);
                break;

            case K_DENOISE:
                streamer.getImgTexFilterMgt().setFilter(streamer.getGLRender(), 19);
                break;

            default:
                streamer.getImgTexFilterMgt().setFilter(filterFactory.createFilters(filterType));
                break;
        }
    }


    /**
     * The stream is stopped and recording cleared whatever the argument; the mute flag only
     * decides whether the monitor is stopped too. The error and retry paths pass false so that the
     * monitor keeps running.
     */
    @Override
    public final void setMuted(boolean mute) {
        if (mute) {
            if (recorderMonitor != null) {
                recorderMonitor.stop();
            }
        }
        recording = false;

        streamer.stopStream();
    }

    /**
     * Input volume at mixer index 2 and the remote RTC voice volume are both switched between 0
     * and 1 together, then streamer.onResume is called.
     */
    public final void setMicMuted(boolean muted) {
        if (muted) {
            streamer.getAudioMixer().setInputVolume(2, 0.0f);
            streamer.setRTCRemoteVoiceVolume(0);
        } else {
            streamer.getAudioMixer().setInputVolume(2, 1.0f);
            streamer.setRTCRemoteVoiceVolume(1);
        }
        streamer.onResume();
    }


    @Override
    public final float getCurrentBitrate() {
        return streamer.getCurrentBitrate();
    }

    @Override
    public final boolean isRecording() {
        return this.recording;
    }

    @Override
    public final void onDestroy() {
        // Clears every queued message first, so a pending retry or registration check cannot reach
        // the streamer or caller after they are released.
        mHandler.removeCallbacksAndMessages(null);
        liveCaller.onDestroy();
        streamer.release();
    }

    /**
     * The first switch only turns known codes into log text. An unknown code leaves extraInfo
     * null, so it is neither logged nor reported, yet it still falls to the default stop-and-retry
     * branch.
     */
    @Override
    public void onError(int what, int arg1, int arg2) {
        String extraInfo = null;

        switch (what) {
            case -2001:
                extraInfo = "onError KSY_STREAMER_CAMERA_ERROR_UNKNOWN";
                break;
            case -2002:
                extraInfo = "onError KSY_STREAMER_CAMERA_ERROR_START_FAILED";
                break;
            case -2006:
                extraInfo = "onError KSY_STREAMER_CAMERA_ERROR_SERVER_DIED";
                break;
            case -2007:
                extraInfo = "onError KSY_STREAMER_CAMERA_ERROR_EVICTED";
                break;
            case -1009:
                extraInfo = "onError KSY_STREAMER_ERROR_DNS_PARSE_FAILED";
                break;
            case -1006:
                extraInfo = "onError KSY_STREAMER_ERROR_CONNECT_FAILED";
                break;
            case -1010:
                extraInfo = "onError KSY_STREAMER_ERROR_PUBLISH_FAILED";
                break;
            case -1007:
                extraInfo = "onError KSY_STREAMER_ERROR_CONNECT_BREAKED";
                break;
            case -1004:
                extraInfo = "onError KSY_STREAMER_VIDEO_ENCODER_ERROR_UNSUPPORTED";
                break;
            case -1003:
                extraInfo = "onError KSY_STREAMER_VIDEO_ENCODER_ERROR_UNKNOWN";
                break;
            case -1008:
                extraInfo = "onError KSY_STREAMER_AUDIO_ENCODER_ERROR_UNSUPPORTED";
                break;
            case -1011:
                extraInfo = "onError KSY_STREAMER_AUDIO_ENCODER_ERROR_UNKNOWN";
                break;
            case -2004:
                extraInfo = "onError KSY_STREAMER_ERROR_AV_ASYNC";
                break;
            case -2003:
                extraInfo = "onError KSY_STREAMER_AUDIO_RECORDER_ERROR_START_FAILED";
                break;
            case -2005:
                extraInfo = "onError KSY_STREAMER_AUDIO_RECORDER_ERROR_UNKNOWN";
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(extraInfo)) {
            LogMonitor.INSTANCE.log(extraInfo);
        }

        // Camera codes -2001, -2002 and -2007 only notify state 6, without retrying, and -2006
        // also stops the preview. Audio recorder codes notify 5. Encoder codes -1004 and -1003
        // notify 4 and fall through. For example, -1007 in the foreground stops the stream and
        // queues a retry 1500 ms later.
        switch (what) {
            case -2001:
            case -2002:
            case -2007:
                notifyCallback(6);
                break;

            case -2006:
                streamer.stopCameraPreview();
                notifyCallback(6);
                break;

            case -2005:
            case -2003:
                notifyCallback(5);
                break;

            case -1004:
            case -1003:
                notifyCallback(4);
                // falls through: the stream is stopped and retried as well

            default:
                // Passing false stops the stream but keeps the monitor alive across retries.
                this.setMuted(false);
                // While paused, no retry is queued and state 2 is not sent either.
                if (resumed) {
                    retryConnect();
                }
                break;
        }

        // start report error log
        if (!TextUtils.isEmpty(extraInfo)) {
            reportStatistics(what, extraInfo);
        }
    }

    @Override
    public void onInfo(int what, int msg1, int msg2) {
        // Code 0 means the stream opened: the retry counter resets, and any queued retry is
        // dropped so it cannot restart a live stream.
        switch (what) {
            case 0: {
                LogMonitor.INSTANCE.log("onInfo KSY_STREAMER_OPEN_STREAM_SUCCESS");
                mRetryCount = 0;
                mHandler.removeMessages(KSYLiveRecorder.RecorderHandler.MSG_RETRY_STREAM);
                notifyCallback(1);
                break;
            }

            // Code 1000 means the camera is ready; 500 ms later the handler registers the live
            // caller if it is not registered yet.
            case 1000: {
                LogMonitor.INSTANCE.log("onInfo KSY_STREAMER_CAMERA_INIT_DONE");
                notifyCallback(0);
                mHandler.sendEmptyMessageDelayed(KSYLiveRecorder.RecorderHandler.MSG_CHECK_CAMERA, 500);
                break;
            }

            default:
                break;
        }
    }

    @Override
    public final void onPause() {
        // Clearing resumed blocks retries in onError; the push itself is not stopped here.
        this.resumed = false;
        this.liveCaller.onPause();
        streamer.onPause();
        streamer.stopCameraPreview();
    }

    @Override
    public final void onResume() {
        this.resumed = true;
        streamer.startCameraPreview();
        this.liveCaller.onResume();
        streamer.onResume();
        // Audio-only mode is switched off on every resume.
        streamer.setAudioOnly(false);
    }

    @Override
    public void onLogEvent(StringBuilder tag) {
        // log events are not used
    }

    /**
     * Returns true at once while already recording. The monitor is created and started only on the
     * first call, and a monitor stopped by setMuted(true) is not restarted. recording is set
     * before the streamer result is known, so a false return leaves it true until setMuted clears
     * it.
     */
    @Override
    public final boolean startStream() {
        if (recording) {
            return true;
        }

        if (recorderMonitor == null) {
            recorderMonitor = new KSYRecorderMonitor(streamer, roomInfo, config);
            recorderMonitor.start();
        }

        recording = true;
        // Drops a queued retry so it does not fire after this explicit start.
        mHandler.removeMessages(KSYLiveRecorder.RecorderHandler.MSG_RETRY_STREAM);
        return streamer.startStream();
    }

    @Override
    public final void switchCamera() {
        streamer.switchCamera();
    }

    /**
     * Allows up to 10 retries, each 1500 ms apart, while any network is connected, and sends no
     * callback while one is queued. Without a network or once the counter is at 10, it resets to 0
     * and notifies state 2. For example, a count of 9 becomes 10 and is retried, and the next
     * failure gives up.
     */
    final void retryConnect() {
        /**如果直播失败，自动重连
         * */
        if (Methods.isConnectedToAnyNetwork() && mRetryCount < MAX_RETRY_COUNT) {
            mRetryCount++;
            mHandler.sendEmptyMessageDelayed(RecorderHandler.MSG_RETRY_STREAM, RETRY_DELAY_MS);
            return;
        } else {
            mRetryCount = 0;
        }

        notifyCallback(2);
    }

    /**
     * Sends a record with type 4, action 0, duration 0, begin time set to now and the push URL.
     * extraInfo joins code and text, for example "-1007:onError
     * KSY_STREAMER_ERROR_CONNECT_BREAKED".
     */
    private void reportStatistics(int code, String result) {
        DataInfoForDataStatistics dataInfoForDataStatistics
                = new DataInfoForDataStatistics();
        dataInfoForDataStatistics.type = 4;
        dataInfoForDataStatistics.roomId = roomInfo.id;
        dataInfoForDataStatistics.beginTime = System.currentTimeMillis();
        dataInfoForDataStatistics.duration = 0;
        dataInfoForDataStatistics.action = 0;
        dataInfoForDataStatistics.videoUrl = roomInfo.extraTag;
        dataInfoForDataStatistics.extraInfo = code + ":" + result;
        dataInfoForDataStatistics.reportStatistics();
    }

    /**
     * 处理重连推流和连麦注册的消息
     */
    private static class RecorderHandler extends Handler {
        /**
         * These fields are static but not final, so they cannot be case labels; handleMessage
         * repeats 99997 and 99998 as literals, and both must change together.
         */
        private static int MSG_CHECK_CAMERA = 99997;

        private static int MSG_RETRY_STREAM = 99998;

        private KSYLiveRecorder recorder;

        RecorderHandler(KSYLiveRecorder recorder) {
            this.recorder = recorder;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 99997:
                    // Registration is attempted at most once per camera-ready event and skipped if
                    // already registered.
                    if (!recorder.liveCaller.isRegistered()) {
                        recorder.liveCaller.register();
                    }
                    break;

                case 99998:
                    // start stream
                    if (!recorder.startStream()) {
                        recorder.setMuted(false);
                        recorder.retryConnect();
                        return;
                    }
                    break;

                default:
                    return;
            }
        }
    }
}
