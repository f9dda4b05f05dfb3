/*
 * Samples a KSY streamer's upload bitrate on a java.util.Timer, reports each sample to an optional
 * listener, and in debug builds also shows it in an on-screen log view. start and stop are
 * synchronized and guarded by the running flag. stop cancels the timer and removes the view, and
 * the stopped flag tells late timer runs and posts not to recreate it.
 */
package com.meltavex.mini.android.videochat.recorder;

import android.os.Handler;

import com.ksyun.media.streamer.kit.KSYStreamer;
import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.view.LogMonitorView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.Timer;

/**
 * 定时更新上传速度日志。
 */
public class KSYFCRecorderMonitor {

    private static final String TAG = "KSYFCRecorderMonitor";

    /**
     * With zero initial delay, the first sample is taken as soon as the timer thread runs, then
     * about twice a second.
     */
    private static final long UPDATE_PERIOD_MS = 500L;

    KSYStreamer streamer;

    LogMonitorView monitorView;
    private Timer mTimer;
    private KSYFCRecorderMonitor$UpdateTask updateTask;
    private boolean running = false;

    /**
     * Built without a Looper argument, so it binds to the thread that constructs the monitor; that
     * thread needs a Looper, and listener callbacks run on it.
     */
    Handler mHandler = new Handler();
    KSYFCRecorderMonitor$OnFCRecUploadListener uploadListener;

    boolean stopped = false; // 停止标志，在子线程中判断，避免进入主线程

    public KSYFCRecorderMonitor(KSYStreamer streamer) {
        this.streamer = streamer;
    }

    /**
     * Only debug builds create the view, so only they remove it. Off the main thread, the hide is
     * posted to the application handler, the same thread that log posts use.
     */
    private void removeMonitorView() {
        if (AppConfig.isDebugMode()) {
            if (Methods.isOnMainThread()) {
                if (monitorView != null) {
                    monitorView.hide();
                    monitorView = null;
                }
            } else {
                RenrenApplication.getApplicationHandler().post(new KSYFCRecorderMonitor$3(this));
            }
        }
    }

    private void notifyUploadListener(long speed) {
        mHandler.post(new KSYFCRecorderMonitor$1(this, speed));
    }

    /**
     * Lazily creates a 50x25 dp log view and appends the text. The stopped check keeps a post that
     * arrives after stop from recreating a view that stop just removed.
     */
    final void showLog(String text) {
        if (monitorView == null && !stopped) {
            monitorView = new LogMonitorView(true);
            monitorView.hideClearButton(false);
            monitorView.hideToggleButton(false);
            monitorView.setWidth(Methods.dpToPx(50));
            monitorView.setHeight(Methods.dpToPx(25));
            // Example with a portrait width of 1080 px and 3 px per dp: x is 540 - 300 = 240. y
            // uses the same formula on the height and is negated.
            monitorView.setPosition(Variables.screenWidthForPortrait / 2 - Methods.dpToPx(100),
                    -(Variables.screenHeightForPortrait / 2 - Methods.dpToPx(100)));
            monitorView.show();
        }
        if (monitorView != null) {
            monitorView.log(text);
        }
    }

    /**
     * Shows the text directly when called on the main thread; otherwise it posts a runnable to the
     * application handler. Nothing happens outside debug mode or after stop.
     */
    private void log(String text) {
        if (AppConfig.isDebugMode() && !stopped) {
            if (Methods.isOnMainThread()) {
                showLog(text);
            } else {
                RenrenApplication.getApplicationHandler().post(new KSYFCRecorderMonitor$2(this, text));
            }
        }
    }

    /**
     * 设置上传监听器。
     */
    public final void setUploadListener(KSYFCRecorderMonitor$OnFCRecUploadListener listener) {
        uploadListener = listener;
    }

    /**
     * 开始更新进度。
     */
    public final synchronized void start() {
        // A second start while running does nothing, so only one timer samples at a time.
        if (running) {
            return;
        }
        running = true;
        // Cleared so that the timer task and showLog resume logging after an earlier stop.
        stopped = false;

        try {
            mTimer = new Timer();
            updateTask = new KSYFCRecorderMonitor$UpdateTask(this, (byte) 0);
            // Fixed-delay schedule starting immediately; any failure here is printed and
            // swallowed.
            mTimer.schedule(updateTask, 0L, UPDATE_PERIOD_MS);
        } catch (Throwable e) {
            e.printStackTrace();
            new StringBuilder("start error = ").append(e.getMessage());
        }
    }

    /**
     * 停止更新进度
     */
    public final synchronized void stop() {

        if (!running) {
            return;
        }

        running = false;
        stopped = true;// 通知子线程不要刷新monitorView

        try {
            // A cancelled Timer cannot be reused, so it is dropped and the next start builds a new
            // one. A run already in progress may still finish, which is why stopped is set first.
            mTimer.cancel();
            mTimer = null;
        } catch (Throwable e) {
            e.printStackTrace();
            new StringBuilder("stop error = ").append(e.getMessage());
        } finally {
            // Runs even if cancel throws, so in debug builds the view is removed on every stop
            // that passes the running check.
            removeMonitorView();
        }
    }

}
