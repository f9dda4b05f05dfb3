/*
 * Player-side counterpart that, in debug mode, asks LivePlayerPushTrafLogger for a streamer's
 * traffic records and displays them. It receives each record as JSON through onLogReceived. The
 * first record's static fields, such as initial bitrate, encoder, platform, version and network,
 * go once to the shared LogMonitor. Every record's beauty-filter flag, video bitrate and upload
 * rate go to a small floating LogMonitorView. The request uses the push side's framing: package
 * MD5, four zero bytes, then JSON. start() replaces any running logger, and stop() ends it and
 * hides the view.
 */
package com.meltavex.mini.android.live.traffic;

import android.text.TextUtils;

import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.view.LogMonitor;
import com.meltavex.mini.android.ui.view.LogMonitorView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.Md5;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

import java.nio.ByteBuffer;

/**
 * 用于播放端获取当前主播端实时网速及一些码率指标
 */
public class LivePlayerPushTrafMonitor implements LivePlayerPushTrafLogger$OnTrafLogListener {

    private static final String TAG = "PlayerPushTraf";

    private static final int MD5_LENGTH = 32;

    private static final int INT_LENGTH = 4;

    /**
     * Set by stop() and cleared by start(); it blocks overlay creation and updates after stopping.
     */
    private boolean stopped = false;

    /**
     * Cleared by the first parsed record so its static fields are logged once per instance;
     * start() does not reset it.
     */
    private boolean firstLog = true;

    private String packageMd5;

    private String activityId;

    /**
     * Passed in by the caller and sent as uid in the request.
     */
    private long uid;

    /**
     * Read from Variables at construction and sent as currentUserId.
     */
    private long currentUserId;

    private LivePlayerPushTrafLogger logger;

    LogMonitorView logView;

    /**
     * If the MD5 or user lookup throws, packageMd5 stays null and currentUserId stays 0.
     */
    public LivePlayerPushTrafMonitor(String activityId, long uid) {
        this.activityId = activityId;
        this.uid = uid;
        try {
            String packageName = RenrenApplication.getContext().getPackageName();
            String md5 = Md5.toMd5(packageName);
            packageMd5 = md5;
            currentUserId = Variables.user_id;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Layout matches the push records: 32 MD5 bytes, 4 zero bytes, then the JSON, so a 90-byte
     * JSON gives a 126-byte buffer. Any exception returns null.
     */
    private ByteBuffer buildRequestInfo() {
        try {
            JsonObject JSON = new JsonObject();
            JSON.put("modular", "LivePlay");
            JSON.put("currentUserId", currentUserId);
            JSON.put("uid", uid);
            JSON.put("activityid", activityId);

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
     * Must run on the main thread. It builds a 180 by 22 dp overlay once, at the same offsets as
     * the push-side overlay, and then appends each message.
     */
    final void showLog(String message) {
        if (logView == null && !stopped) {
            logView = new LogMonitorView(true);
            logView.hideClearButton(false);
            logView.hideToggleButton(false);
            logView.setWidth(Methods.dpToPx(180));
            logView.setHeight(Methods.dpToPx(22));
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
     * Shows the message directly when on the main thread; otherwise it posts
     * LivePlayerPushTrafMonitor$1 with the message to the application handler.
     */
    private void log(String message) {
        if (AppConfig.isDebugMode() && !stopped) {
            if (Methods.isOnMainThread()) {
                showLog(message);
            } else {
                RenrenApplication.getApplicationHandler().post(new LivePlayerPushTrafMonitor$1(this, message));
            }
        }
    }

    @Override
    public final void onLogReceived(String jsonString) {
        try {
            JsonObject json = (JsonObject) JsonParser.parseString(jsonString);
            if (json != null) {
                if (firstLog) {
                    firstLog = false;
                    if (json.containsKey("initbitrate")) {
                        long initBitrate = json.getNum("initbitrate");
                        LogMonitor.INSTANCE.log("主播初始码率：" + initBitrate);
                    }
                    if (json.containsKey("encode_method")) {
                        String encodeMethod = json.getString("encode_method");
                        LogMonitor.INSTANCE.log("主播编码方式：" + encodeMethod);
                    }
                    if (json.containsKey("platform")) {
                        String platform = json.getString("platform");
                        LogMonitor.INSTANCE.log("" + platform);
                    }
                    if (json.containsKey("version")) {
                        String version = json.getString("version");
                        LogMonitor.INSTANCE.log("" + version);
                    }

                    String network = json.getString("network");
                    LogMonitor.INSTANCE.log("" + network);

                    if (json.containsKey("activityip")) {
                        String activityip = json.getString("activityip");
                        LogMonitor.INSTANCE.log("" + activityip);
                    }
                }
                // Defaults to 0 when a record has no beauty_filter key.
                int beautyFilter = 0;
                if (json.containsKey("beauty_filter")) {
                    beautyFilter = (int) json.getNum("beauty_filter");
                }
                long curVideoBitrate = json.getNum("cur_video_bitrate");
                // The bitrate may arrive as text or as a number: a non-empty string is parsed, and
                // otherwise the numeric value is read.
                String bitrateString = json.getString("bitrate");
                double bitrateDouble = 0;
                if (TextUtils.isEmpty(bitrateString)) {
                    bitrateDouble = json.getDouble("bitrate");
                } else {
                    bitrateDouble = Double.valueOf(bitrateString);
                }

                // The cast applies before the division, so 307200.7 first becomes 307200 and then
                // 300.
                long currentBitrate = (long) bitrateDouble / 1024;
                // Produces lines such as "1 --> 800 | 300": filter flag, current video bitrate,
                // then upload rate.
                String message = "" + beautyFilter + " --> " + curVideoBitrate + " | " + currentBitrate + "";
                if (AppConfig.isDebugMode() && !stopped) {
                    if (Methods.isOnMainThread()) {
                        showLog(message);
                    } else {
                        RenrenApplication.getApplicationHandler().post(new LivePlayerPushTrafMonitor$1(this, message));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Any running logger is stopped first. Outside debug mode the method then returns with no
     * logger, so no records arrive.
     */
    public final synchronized void start() {
        try {
            stopped = false;
            if (logger != null) {
                logger.stopLogging();
                logger = null;
            }
            if (!AppConfig.isDebugMode()) {
                return;
            }
            logger = new LivePlayerPushTrafLogger(buildRequestInfo());
            logger.setListener(this);
            logger.startLogging();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and drops the logger. The finally block hides the overlay even if stopping throws.
     */
    public final synchronized void stop() {
        try {
            stopped = true;
            if (logger != null) {
                logger.stopLogging();
                logger = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            hideLogView();
        }
    }

    /**
     * Acts only in debug mode; off the main thread it posts LivePlayerPushTrafMonitor$2 to the
     * application handler.
     */
    private void hideLogView() {
        if (AppConfig.isDebugMode()) {
            if (Methods.isOnMainThread()) {
                if (logView != null) {
                    logView.hide();
                    logView = null;
                }
            } else {
                RenrenApplication.getApplicationHandler().post(new LivePlayerPushTrafMonitor$2(this));
            }
        }
    }
}
