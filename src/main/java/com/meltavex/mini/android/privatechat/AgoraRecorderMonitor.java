/*
 * Builds binary log packets about a live push stream and hands them to a traffic logger. The
 * constructor fills a JSON object with fixed fields, stores the package name digest and starts the
 * logger. Each sendLog refreshes the timestamp, network and bitrate fields and packs the digest, a
 * 4-byte little-endian JSON length and the JSON bytes into one buffer. sendLog must be called
 * after construction and before stop, because stop drops the logger.
 */
package com.meltavex.mini.android.privatechat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.traffic.LivePushTrafficLogger;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.Md5;
import com.meltavex.mini.utils.json.JsonObject;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AgoraRecorderMonitor {
    private static final String TAG = "AgoraRecorderMonitor";

    private JsonObject logParams; // json 类型数据
    private LivePushTrafficLogger trafficLogger; // 推流性能 Log 上报
    private String packageMd5; // 包名的 md5
    /**
     * Bytes reserved at the head of the buffer for the digest. The buffer size assumes packageMd5
     * encodes to exactly this many bytes.
     */
    private static final int md5Length = 32;
    private static final int lengthFieldSize = 4;

    public AgoraRecorderMonitor(int initBitrate, String activityId) {
        // 初始化 logParams
        logParams = new JsonObject();
        logParams.put("modular", "LiveShow");
        logParams.put("initbitrate", (long) initBitrate);
        logParams.put("activityid", activityId);
        logParams.put("uid", Variables.user_id);
        logParams.put("cur_video_bitrate", (long) initBitrate);
        logParams.put("version", AppConfig.getVersionName());
        logParams.put("platform", getPlatformInfo());
        logParams.put("encode_method", "HARDWARE");
        logParams.put("beauty_filter", 1L);

        // 初始化 packageMd5
        packageMd5 = Md5.toMd5(RenrenApplication.getContext().getPackageName());

        // 开启 trafficLogger
        try {
            trafficLogger = new LivePushTrafficLogger();
            trafficLogger.start();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private ByteBuffer buildLogBuffer(long bitrate) {

        try {
            /**
             * 生成 logInfo 的过程：
             * 从 logParams 中取出 json 数据，构建成 String 类型
             * 将 String 类型的 logInfo 转为 byte 方便组装最终的 logBuffer
             * 前 32 位为 MD5 包名，接着 4 位为 json 字符串长度（低位在前），后面为 json 数据，拼成 logBufferSize 大小的 ByteBuffer 返回
             */

            // 1, 构建 logParams
            logParams.remove("timestamp");
            logParams.remove("network");
            logParams.remove("bitrate");

            logParams.put("timestamp", getTimeStamp());
            logParams.put("network", getNetworkType());
            logParams.put("bitrate", bitrate);
            String logString = logParams.toJsonString();
            // Uses the platform default charset, so the length counts bytes, not characters.
            byte[] logData = logString.getBytes();
            int logDataLength = logData.length;

            // 2, 构建 packageMd5
            byte[] md5Data = packageMd5.getBytes();

            // 3，构建 logBuffer
            int logBufferSize = md5Length + lengthFieldSize + logDataLength;
            ByteBuffer logBuffer = ByteBuffer.allocate(logBufferSize);
            logBuffer.put(md5Data);
            logBuffer.put(intToBytes(logDataLength));
            logBuffer.put(logData);

            return logBuffer;

        } catch (Throwable t) {
            // On any failure null is returned, and sendLog passes that null to pushLog.
            t.printStackTrace();
        }

        return null;
    }

    private static String getNetworkType() {
        // Builds the active network's type name, with the subtype after a dash when there is one,
        // for example "MOBILE-LTE"; Wi-Fi has no subtype, so it gives just "WIFI".
        NetworkInfo info = ((ConnectivityManager) RenrenApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        String typeName = info.getTypeName();
        if (!TextUtils.isEmpty(info.getSubtypeName())) {
            typeName += "-" + info.getSubtypeName();
        }
        return typeName;
    }

    private static String getPlatformInfo() {
        // Combines "Android", the release string, " - " and the device model.
        String platformAS = "Android" + android.os.Build.VERSION.RELEASE;
        String sdkInfo = " - " + android.os.Build.MODEL;
        return platformAS + sdkInfo;
    }

    private static String getTimeStamp() {
        Date nowTime = new Date();
        // Formats the current time in the device's default time zone with a new formatter on each
        // call.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return time.format(nowTime);
    }

    private static byte[] intToBytes(int value) {
        // Little-endian: 300 (0x012C) becomes the bytes 0x2C, 0x01, 0x00, 0x00.
        byte[] src = new byte[lengthFieldSize];
        src[0] = (byte) (value & 0xFF);
        src[1] = (byte) ((value >> 8) & 0xFF);
        src[2] = (byte) ((value >> 16) & 0xFF);
        src[3] = (byte) (value >> 24 & 0xFF);
        return src;
    }

    private void resetLogParams(int initBitrate, String activityId) {
        // Rebuilds the same fixed fields as the constructor, which drops any timestamp, network or
        // bitrate left from an earlier sendLog.
        logParams = new JsonObject();
        logParams.put("modular", "LiveShow");
        logParams.put("initbitrate", (long) initBitrate);
        logParams.put("activityid", activityId);
        logParams.put("uid", Variables.user_id);
        logParams.put("cur_video_bitrate", (long) initBitrate);
        logParams.put("version", AppConfig.getVersionName());
        logParams.put("platform", getPlatformInfo());
        logParams.put("encode_method", "HARDWARE");
        logParams.put("beauty_filter", 1L);

    }

    public final void sendLog(long currentBitrate) {
        // Needs a live logger, meaning the constructor started it and stop has not run.
        trafficLogger.pushLog(buildLogBuffer(currentBitrate));
    }

    public final void stop() {
        // A second call does nothing, because the logger reference is cleared.
        if (trafficLogger != null) {
            trafficLogger.stop();
            trafficLogger = null;
        }
    }
}
