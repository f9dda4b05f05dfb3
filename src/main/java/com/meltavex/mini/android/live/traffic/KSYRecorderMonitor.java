/*
 * Samples the KSY RTC streamer's upload rate and video bitrate once a second while started, and
 * turns each sample into a binary record for LivePushTrafficLogger. start() creates a Timer that
 * runs UpdateTask and a fresh logger. Each tick calls buildLogBuffer, which fills the user,
 * network, version and device fields on first need and then frames a JSON object behind the
 * package MD5 and four zero bytes. In debug mode the values also appear in a floating
 * LogMonitorView, which is touched only on the main thread. stop() cancels the timer, drops the
 * logger and hides the view.
 */
package com.meltavex.mini.android.live.traffic;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.ksyun.media.rtc.kit.KSYRtcStreamer;
import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.LiveRoomInfo;
import com.meltavex.mini.android.live.recorder.LiveRecorderConfig;
import com.meltavex.mini.android.ui.view.LogMonitorView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.Md5;
import com.meltavex.mini.utils.json.JsonObject;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

/**
 * 用于主播端调用KSY SDK提供的API 统计主播端当前网速及一些码率指标
 */
public class KSYRecorderMonitor {

    private static final String TAG = "KSYRecorderMonitor";

    /**
     * Sampling interval; because start() schedules with zero delay, the first sample is taken at
     * once.
     */
    private static final long PERIOD_MS = 1000;

    /**
     * Bytes reserved at the head of each record for the package MD5 string.
     */
    private static final int MD5_LENGTH = 32;

    /**
     * Width of the zero-filled gap written between the MD5 and the JSON text.
     */
    private static final int INT_LENGTH = 4;

    /**
     * Package-private so UpdateTask can read the live rates on the timer thread.
     */
    KSYRtcStreamer streamer;

    private LiveRecorderConfig recorderConfig;

    private KSYRecorderMonitor$UpdateTask updateTask;

    private Timer mTimer;

    /**
     * Created lazily by showLog and cleared by hideLogView; both touch it only on the main thread.
     */
    LogMonitorView logView;

    /**
     * Set by stop() and cleared by start(); UpdateTask and showLog check it so that no overlay is
     * created or fed after stopping.
     */
    boolean stopped = false;

    private String packageMd5;

    private String networkType;

    private String mVersion;

    private String deviceInfo;

    private long userId;

    private String activityId;

    private String encodeMethod;

    /**
     * Captured once at construction and repeated in every record as initbitrate.
     */
    private long initBitrate;

    /**
     * 标记监控是否已启动，防止重复启动
     */
    private boolean running = false;

    /**
     * Replaced on every start() and set to null by stop(); UpdateTask checks for null before
     * pushing a record.
     */
    LivePushTrafficLogger trafficLogger;

    /**
     * activityId comes from the room's extraInfo. Encode method code 0 maps to HARDWARE and 1 to
     * SOFTWARE; any other code leaves encodeMethod null in the records.
     */
    public KSYRecorderMonitor(KSYRtcStreamer streamer, LiveRoomInfo roomInfo, LiveRecorderConfig config) {
        this.streamer = streamer;
        this.recorderConfig = config;
        String activityId = roomInfo.extraInfo;
        this.activityId = activityId;

        initBitrate = this.streamer.getInitVideoBitrate();

        int encodeMethod = recorderConfig.getEncodeMethod();

        switch (encodeMethod) {
            case 0:
                this.encodeMethod = "HARDWARE";
                break;

            case 1:
                this.encodeMethod = "SOFTWARE";
                break;

            default:
                break;
        }
    }

    /**
     * Fills the per-device record fields in order. If any step throws, the exception is only
     * printed and the later fields keep their previous values.
     */
    private void initLogInfo() {
        try {
            // package md5
            String packageName = RenrenApplication.getContext().getPackageName();
            String md5 = Md5.toMd5(packageName);
            this.packageMd5 = md5;

            // uid
            this.userId = Variables.user_id;

            // network
            ConnectivityManager manager = (ConnectivityManager) RenrenApplication.getContext().getSystemService(RenrenApplication.CONNECTIVITY_SERVICE);
            NetworkInfo mNetWorkInfo = manager.getActiveNetworkInfo();
            String typeName = mNetWorkInfo.getTypeName();
            String subtypeName = mNetWorkInfo.getSubtypeName();
            // Mobile connections usually carry a subtype, giving values such as MOBILE-LTE, while
            // a connection with an empty subtype is recorded by its type name alone.
            if (!TextUtils.isEmpty(subtypeName)) {
                this.networkType = typeName + "-" + subtypeName;
            } else {
                this.networkType = typeName;
            }

            // version
            this.mVersion = AppConfig.getVersionName();

            // device info
            String model = Build.MODEL;
            this.deviceInfo = "Android" + Build.VERSION.RELEASE + " - " + model;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same type-subtype rule as initLogInfo, but returns the result instead of storing
     * it.
     */
    private static String getNetworkType() {
        String networkType = "";
        ConnectivityManager manager = (ConnectivityManager) RenrenApplication.getContext().getSystemService(RenrenApplication.CONNECTIVITY_SERVICE);
        NetworkInfo mNetWorkInfo = manager.getActiveNetworkInfo();
        String typeName = mNetWorkInfo.getTypeName();
        String subtypeName = mNetWorkInfo.getSubtypeName();
        if (!TextUtils.isEmpty(subtypeName)) {
            networkType = typeName + "-" + subtypeName;
        } else {
            networkType = typeName;
        }
        return networkType;
    }

    private static String getDeviceInfo() {
        String deviceInfo = "";
        String model = Build.MODEL;
        deviceInfo = "Android" + Build.VERSION.RELEASE + " - " + model;
        return deviceInfo;
    }

    private static String getTimeStamp() {
        Date d = new Date();
        String timeStamp = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
        return timeStamp;
    }

    /**
     * Must run on the main thread. It builds a 145 by 40 dp overlay once, placed 100 dp in from
     * the horizontal centre and the vertical centre offsets, and then appends each message.
     */
    final void showLog(String message) {
        // The stopped check keeps a message posted just before stop() from recreating the view
        // after it has been hidden.
        if (logView == null && !stopped) {
            logView = new LogMonitorView(true);
            logView.hideClearButton(false);
            logView.hideToggleButton(false);
            logView.setWidth(Methods.dpToPx(145));
            logView.setHeight(Methods.dpToPx(40));
            logView.setPosition(Variables.screenWidthForPortrait / 2 - Methods.dpToPx(100),
                    -(Variables.screenHeightForPortrait / 2 - Methods.dpToPx(100)));
            logView.show();
        }
        if (logView != null) {
            logView.log(message);
        }
    }

    private static byte[] emptyBytes(int length) {
        return new byte[length];
    }

    /**
     * Shows the message directly when on the main thread; otherwise it posts KSYRecorderMonitor$1
     * with the message to the application handler.
     */
    private void log(String message) {
        if (AppConfig.isDebugMode() && !stopped) {
            if (Methods.isOnMainThread()) {
                showLog(message);
            } else {
                RenrenApplication.getApplicationHandler().post(new KSYRecorderMonitor$1(this, message));
            }
        }
    }

    /**
     * Called from the timer thread each tick. The record is 32 MD5 bytes, 4 zero bytes, then the
     * JSON in the default charset, so a 200-byte JSON yields a 236-byte buffer. Any exception
     * returns null.
     */
    final ByteBuffer buildLogBuffer(long currentSpeed, long videoBitrate) {
        // Retries initLogInfo on every tick while any of these fields is still unset, so a failed
        // first attempt is repeated on the next tick.
        if (userId == 0 || activityId == null || packageMd5 == null || mVersion == null) {
            initLogInfo();
        }
        try {
            JsonObject JSON = new JsonObject();
            JSON.put("modular", "LiveShow");
            JSON.put("initbitrate", initBitrate);
            JSON.put("activityid", activityId);
            JSON.put("uid", userId);
            JSON.put("bitrate", currentSpeed);
            JSON.put("cur_video_bitrate", videoBitrate);
            JSON.put("network", networkType);
            JSON.put("version", mVersion);
            JSON.put("platform", deviceInfo);
            Date date = new Date();
            String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
            JSON.put("timestamp", timestamp);
            JSON.put("encode_method", encodeMethod);

            boolean filterEnabled = recorderConfig.isFilterEnabled();
            // beauty_filter is sent as the number 1 or 0 rather than as a boolean.
            long filterCode = filterEnabled ? 1 : 0;
            JSON.put("beauty_filter", filterCode);

            // total = md5 + middle{} + logger
            String logString = JSON.toJsonString();

            byte[] loggerData = logString.getBytes();
            int logDataLength = loggerData.length;

            byte[] md5Data = packageMd5.getBytes();

            byte[] emptyData = emptyBytes(INT_LENGTH);

            int logBufferSize = MD5_LENGTH + INT_LENGTH + logDataLength;
            ByteBuffer logBuffer = ByteBuffer.allocate(logBufferSize);
            logBuffer.put(md5Data);
            logBuffer.put(emptyData);
            logBuffer.put(loggerData);
            return logBuffer;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 开启监控
     */
    public final synchronized void start() {
        // The running flag makes a second start() a no-op until stop() has run.
        if (running) return;
        running = true;
        stopped = false;
        try {
            mTimer = new Timer();
            updateTask = new KSYRecorderMonitor$UpdateTask(this);
            mTimer.schedule(updateTask, 0, PERIOD_MS);
            if (null != trafficLogger) {
                trafficLogger.stop();
                trafficLogger = null;
            }
            trafficLogger = new LivePushTrafficLogger();
            trafficLogger.start();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭监控
     */
    public final synchronized void stop() {
        // The running flag makes stop() a no-op before start() or when it is called twice.
        if (!running) return;
        running = false;
        stopped = true;
        try {
            if (null != trafficLogger) {
                trafficLogger.stop();
                trafficLogger = null;
            }
            mTimer.cancel();
            mTimer = null;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            hideLogView();
        }
    }

    /**
     * Acts only in debug mode, the only mode in which the overlay is shown. Off the main thread it
     * posts KSYRecorderMonitor$2 to the application handler.
     */
    private void hideLogView() {
        if (AppConfig.isDebugMode()) {
            if (Methods.isOnMainThread()) {
                if (logView != null) {
                    logView.hide();
                    logView = null;
                }
            } else {
                RenrenApplication.getApplicationHandler().post(new KSYRecorderMonitor$2(this));
            }
        }
    }
}
