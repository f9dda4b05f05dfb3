/*
 * Coordinates one short-video recording: it starts and stops the FFmpeg MP4 writer, the buffered
 * audio recorder and the countdown timer, and reports state changes to the activity's handler as
 * numbered messages. dispatchAction is the entry from the UI: 0 starts, 1 calls resume, 2 calls
 * stop and 3 calls onRecordStop. Audio samples arrive through onAudioSamples and are encoded on a
 * single background thread. The shared lock keeps those writes from overlapping the opening and
 * closing of the MP4. The volatile recording flag lets that thread see each start and stop.
 */
package com.meltavex.mini.android.video.recorder;

import android.hardware.Camera;
import android.os.Message;

import com.meltavex.filter.gpuimage.GPUImagePreviewCallback;
import com.meltavex.filter.gpuimage.GPUImageRendererNew;
import com.meltavex.filter.gpuimage.VideoSizeInfoController;
import com.meltavex.filter.gpuimage.util.PhoneDeviceHelper;
import com.meltavex.mini.android.shortvideo.util.BufferedAudioRecorder;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.video.IExceptionCatch;
import com.meltavex.mini.android.video.utils.FileUtils;
import com.meltavex.videoaudio.sdk.FFMpegManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 管理录制操作，负责触发录制开始，停止，合成音频，视频的具体任务
 */
public class ShortVideoRecorderManager implements GPUImagePreviewCallback, IExceptionCatch , RecorderAction {
    static final String TAG = "ShortVideoRecorderManager";
    //最大时长30s
    private static final long MAX_DURATION_MILLIS = 30 * 1001;
    //tick刷新进度条的时间
    private static final long TICK_INTERVAL_MILLIS = 30;
    /**
     * A stop is refused while recorded time, MAX_DURATION_MILLIS (30 * 1001 = 30030) minus the
     * timer's stored remaining time, is at most this; e.g. 30030 - 26000 = 4030 ms is rejected.
     */
    private static final long MIN_REMAINING_MILLIS = 5 * 1000;
    private ShortVideoRecorderActivity activity;
    ShortVideoRecorderManager$RecorderCountDownTimer countDownTimer;
    /**
     * Static, so shared by every instance; it serializes MP4 start, stop and each encoded audio
     * chunk.
     */
    static final Object lock = new Object();

    /**
     * 101 and 102 match the literal values the timer posts; the others are sent from this class.
     */
    private static int MSG_COUNTDOWN_FINISH = 101;
    private static int MSG_COUNTDOWN_TICK = 102;
    private static int MSG_STOP_REQUESTED = 103;
    private static int MSG_TOO_SHORT = 104;
    private static int MSG_RECORDING_STOPPED = 105;
    private static int MSG_RECORDING_STARTED = 106;
    private static int MSG_AUDIO_MUTE_CHANGED = 107;
    private static int CAMERA_ERROR = 108;
    public ShortVideoCameraManager cameraManager;
    public int[] previewData;
    public int frameWidth;
    public int frameHeight;
    /**
     * Volatile because the audio task on the pool thread reads it; it gates both queuing and
     * encoding of samples.
     */
    volatile boolean recording = false;
    /**
     * One worker, so audio chunks are encoded in the order they arrived.
     */
    ExecutorService pool = Executors.newSingleThreadExecutor();
    /**
     * When false, onPreviewFrame leaves the last stored frame in place.
     */
    public boolean frameCaptureEnabled = true;
    /**
     * Time of the last accepted start tap, for the one-second debounce.
     */
    private long lastClickTime = 0;
    private BufferedAudioRecorder audioRecorder;

    public ShortVideoRecorderManager(ShortVideoCameraManager cameraManager,
                                     ShortVideoRecorderActivity activity,
                                     BufferedAudioRecorder audioRecorder) {
        this(cameraManager, activity);
        this.audioRecorder = audioRecorder;
    }

    private ShortVideoRecorderManager(ShortVideoCameraManager cameraManager, ShortVideoRecorderActivity activity) {
        this.cameraManager = cameraManager;
        this.activity = activity;
        // The timer holds the activity weakly; the duration and interval passed here are replaced
        // by the timer's own fixed values.
        this.countDownTimer = new ShortVideoRecorderManager$RecorderCountDownTimer(new WeakReference<>(this.activity), MAX_DURATION_MILLIS, TICK_INTERVAL_MILLIS);
        this.cameraManager.setRecorderManager(this);
    }

    private boolean isActivityValid() {
        return activity.isActivityValid();
    }


    @Override
    public final void onRecordStart() {
        // Unlike action 0, this path starts no countdown.
        recording = true;
        startRecording();
        audioRecorder.startRecording();

        GPUImageRendererNew.notifyRecordingStarted();
        activity.getRecorderHandler().sendEmptyMessage(MSG_RECORDING_STARTED);
    }

    @Override
    public final void onRecordStop() {
        // Leaves everything running when recorded time is 5000 ms or less; before any tick the
        // stored value is 0, so 30030 passes.
        if (MAX_DURATION_MILLIS - countDownTimer.getElapsedMillis() <= MIN_REMAINING_MILLIS) {
            activity.getRecorderHandler().sendEmptyMessage(MSG_TOO_SHORT);
            return;
        }
        countDownTimer.cancel();
        if (audioRecorder != null) {
            audioRecorder.finishRecording(false);
        }
        recording = false;
        stopRecording();
        // Placed at the head of the queue so it is handled before tick messages still pending.
        sendStopMessageAtFront();
    }

    @Override
    public final void handleException() {
        activity.getRecorderHandler().sendEmptyMessage(CAMERA_ERROR);
    }

    private int getRecordRotation() {
        // The device flagged by the helper always uses 270; otherwise the front camera gets 90 and
        // the back 270.
        if (PhoneDeviceHelper.getInstance().isNexus6()) {
            return 270;
        }
        return (cameraManager.getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT) ? 90 : 270;
    }

    private int getCameraFacingFlag() {
        // 1 for the front camera, 0 otherwise, passed on to startRecordMp4.
        return (cameraManager.getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT) ? 1 : 0;
    }

    private void sendStopMessageAtFront() {
        Message message = Message.obtain();
        message.what = MSG_STOP_REQUESTED;
        activity.getRecorderHandler().sendMessageAtFrontOfQueue(message);
    }

    @Override
    public final boolean onAudioSamples(final byte[] buffer) {
        // Null or empty buffers, and samples arriving while not recording, are refused with false.
        if (buffer != null && buffer.length > 0) {
            if (!recording) {
                return false;
            }
            // The queued task works on its own copy, so later writes to the caller's array cannot
            // reach it.
            final byte[] copy = new byte[buffer.length];
            System.arraycopy(buffer,0,copy,0,buffer.length);
            // Once destory has shut the pool down, samples are copied but not queued.
            if (pool != null && !pool.isShutdown() && !pool.isTerminated()) {
                pool.execute(new Runnable() {
                    @Override
                    public void run() {
                        //音频数据录制
                        if (recording == true) {
                            // Held so a chunk is never written while the MP4 is being opened or
                            // closed.
                            synchronized (lock) {
                                int ret = FFMpegManager.getInstance().recordingMp4(copy);
                                String result;
                                if (ret == 0) {
                                    result = "录制进行中 faild" + ret;
                                } else {
                                    result = "录制进行中 success" + ret;
                                }
                            }
                        }
                    }
                });
            }
            // Reports the flag at return time, not whether encoding succeeded.
            return recording;
        }
        return false;
    }

    public final void pauseFrameCapture() {
        frameCaptureEnabled = false;
    }

    public final void resumeFrameCapture() {
        frameCaptureEnabled = true;
    }

    public final void endRecordingSession() {
        // Same teardown as onRecordStop but with no minimum-length check, announced with an
        // ordinary message 105.
        countDownTimer.cancel();
        if (audioRecorder != null) {
            audioRecorder.finishRecording(false);
        }
        recording = false;
        stopRecording();
        activity.getRecorderHandler().sendEmptyMessage(MSG_RECORDING_STOPPED);
    }

    public final boolean checkMinimumDuration() {
        // Same test as onRecordStop, but it only reports: false plus message 104 when recorded
        // time is 5000 ms or less.
        if (MAX_DURATION_MILLIS - countDownTimer.getElapsedMillis() <= MIN_REMAINING_MILLIS) {
            activity.getRecorderHandler().sendEmptyMessage(MSG_TOO_SHORT);
            return false;
        }
        return true;
    }

    @Override
    public final void notifyMuteState(boolean isMute) {
        Message message = Message.obtain();
        message.what = MSG_AUDIO_MUTE_CHANGED;
        message.obj = isMute;
        activity.getRecorderHandler().sendMessage(message);
    }

    @Override
    public final void onPreviewFrame(int[] data, int width, int height) {
        // Stores the caller's array reference, not a copy.
        if (frameCaptureEnabled) {
            previewData = data;
            frameWidth = width;
            frameHeight = height;
        }
    }

    public final void destory() {
        // Ends the session before shutting the pool; shutdownNow drops chunks still queued.
        endRecordingSession();
        if (pool != null) {
            pool.shutdownNow();
        }
    }

    public final boolean isRecording() {
        return recording;
    }

    private void resume() {
        // Undoes stop(): audio and timer continue and recording is set so new samples are encoded
        // again.
        if (audioRecorder != null) {
            audioRecorder.resume();
        }
        if (countDownTimer != null) {
            countDownTimer.resume();
        }
        recording = true;
    }

    private void stop() {
        // Cleared first so samples already queued are skipped by the task's own check.
        recording = false;
        if (audioRecorder != null) {
            audioRecorder.stop();
        }
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
    }

    /**
     * 立即录制
     */
    private boolean startRecording() {
        synchronized (lock) {
            // Full record size by default; models the helper recognises get the half size.
            int width = VideoSizeInfoController.getInstance().recordWidth;
            int height = VideoSizeInfoController.getInstance().recordHeight;
            if (PhoneDeviceHelper.getInstance().isKnownModel()) {
                width = VideoSizeInfoController.getInstance().recordHalfWidth;
                height = VideoSizeInfoController.getInstance().recordHalfHeight;
            }

            // Earlier output files are deleted before the writer opens a new one.
            FileUtils.deleteOutputFiles();
            int ret = FFMpegManager.getInstance().startRecordMp4(FileUtils.getOutputMp4Path(), width, height, 1, 17, 3000 * 1000, getRecordRotation(), getCameraFacingFlag(), true);
            return true;
        }
    }

    private static void stopRecording() {
        // Same lock as the audio task, so closing waits for a chunk in progress.
        synchronized (ShortVideoRecorderManager.lock) {
            FFMpegManager.getInstance().stopRecordMp4();
        }
    }

    public final void dispatchAction(int action) {
        switch (action) {
            case 0:
                long currentClickTime = System.currentTimeMillis();
                // Taps under 1000 ms after the last accepted one only show a toast; taps at t and
                // t + 800 ms start recording once.
                if(currentClickTime - lastClickTime < 1000){
                    Methods.showToast("您的手速太快啦，请等等再点吧~",true);
                    return;
                }

                lastClickTime = currentClickTime;

                // Low storage aborts before any recording state changes, though the tap still
                // counts for the debounce.
                if(!FileUtils.hasEnoughSpace()){
                    Methods.showToast("您的存储空间不足，请先清理空间~",true);
                    return;
                }

                recording = true;
                startRecording();
                audioRecorder.startRecording();

                GPUImageRendererNew.notifyRecordingStarted();
                activity.getRecorderHandler().sendEmptyMessage(MSG_RECORDING_STARTED);
                // The countdown starts 200 ms later and only if recording is still set, so a quick
                // stop leaves no timer running.
                activity.getRecorderHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (recording) {
                            countDownTimer.start();
                        }
                    }
                }, 200);
                break;
            case 1:
                resume();
                break;
            case 2:
                stop();
                break;
            case 3:
                onRecordStop();
                break;
            // Unknown actions are ignored.
            default:
                break;
        }

    }
}
