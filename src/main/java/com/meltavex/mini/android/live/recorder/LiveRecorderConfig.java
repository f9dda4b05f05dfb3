/*
 * Holds the settings of a live recorder (video bitrates, audio bitrate, frame rate, I-frame
 * interval, encode method, resolution, filter and front mirroring) and carries them between
 * components as a Parcelable. Field initializers supply defaults from the static constants, and
 * the public constructor also turns on filter and mirroring. The Parcel constructor overwrites
 * every field in the same order writeToParcel writes them. Public setters return this so calls can
 * be chained, and toString renders the values as labelled lines.
 */
package com.meltavex.mini.android.live.recorder;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveRecorderConfig implements Parcelable {
    private static final String TAG = LiveRecorderConfig.class.getSimpleName();

    // 分辨率选项
    private static int VIDEO_RESOLUTION_360P = 0;
    /**
     * These codes match the cases in toString and the values videoResolution holds: 0 prints 360P,
     * 1 prints 480P, 2 prints 540P, 3 prints 720P.
     */
    private static int VIDEO_RESOLUTION_480P = 1;
    private static int VIDEO_RESOLUTION_540P = 2;
    private static int VIDEO_RESOLUTION_720P = 3;
    // 默认参数选项
    private static int DEFAULT_MAX_VIDEO_BITRATE = 800; // 最大码率
    private static int DEFAULT_INIT_VIDEO_BITRATE = 500; // 初始码率
    private static int DEFAULT_MIN_VIDEO_BITRATE = 300; // 最小码率
    private static int LOW_MAX_VIDEO_BITRATE = 500;
    private static int LOW_INIT_VIDEO_BITRATE = 350;
    private static int LOW_MIN_VIDEO_BITRATE = 200;
    private static int DEFAULT_AUDIO_BITRATE = 32; // 音频码率
    private static int DEFAULT_FRAME_RATE = 15; // 视频帧率
    private static float DEFAULT_I_FRAME_INTERVAL = 2; // I帧间隔
    private static boolean DEFAULT_FILTER_ENABLED = true; // 是否使用滤镜
    private static boolean DEFAULT_FRONT_MIRROR = true; // 前置是否镜像
    private static boolean DEFAULT_ENABLED_FLAG = true;

    private static int videoBitrateLimit;

    private static int DEFAULT_AUDIO_CHANNELS = 1; // 音频声道数
    private static int DEFAULT_SAMPLE_RATE = 44100; // Hz 音频采样率

    // 视频码率
    private int mMaxVideoBitrate = DEFAULT_MAX_VIDEO_BITRATE;
    /**
     * Defaults are 800 max, 500 initial and 300 min, so a fresh config keeps min ≤ initial ≤ max;
     * toString labels these values in Kb.
     */
    private int mInitVideoBitrate = DEFAULT_INIT_VIDEO_BITRATE;
    private int mMinVideoBitrate = DEFAULT_MIN_VIDEO_BITRATE;

    // 音频码率
    private int mAudioBitrate = DEFAULT_AUDIO_BITRATE;

    // 视频帧率
    private int frameRate = DEFAULT_FRAME_RATE;

    // I帧间隔
    private float iFrameInterval = DEFAULT_I_FRAME_INTERVAL;

    // 编码方式 0:硬解 1：软解
    private int encodeMethod = 1;

    // 分辨率 0:360P 1:480P 2:540P 3:720P
    private int videoResolution;

    // 是否使用滤镜
    private boolean filterEnabled;

    // 前置是否镜像
    private boolean frontMirror;

    /**
     * filterEnabled and frontMirror have no field initializer, so without these assignments they
     * would start false. videoResolution stays 0, which toString shows as 360P.
     */
    public LiveRecorderConfig() {
        this.filterEnabled = DEFAULT_FILTER_ENABLED;
        this.frontMirror = DEFAULT_FRONT_MIRROR;
    }

    /**
     * The order is seven reads in all: five ints (max, initial, min, audio, frame rate), one
     * float, then ints for encode method, resolution, filter and mirror. It must match
     * writeToParcel exactly, or values land in the wrong fields. Field initializers run first, but
     * every one is overwritten here.
     */
    protected LiveRecorderConfig(Parcel in) {
        mMaxVideoBitrate = in.readInt();
        mInitVideoBitrate = in.readInt();
        mMinVideoBitrate = in.readInt();
        mAudioBitrate = in.readInt();
        frameRate = in.readInt();
        iFrameInterval = in.readFloat();
        encodeMethod = in.readInt();
        videoResolution = in.readInt();
        // Booleans travel as ints, and only 1 reads back as true, so any other value yields false.
        filterEnabled = in.readInt() == 1;
        frontMirror = in.readInt() == 1;
    }

    private LiveRecorderConfig setAudioBitrate(int audioBitrate) {
        mAudioBitrate = audioBitrate;
        return this;
    }

    private LiveRecorderConfig setFrameRate(int frameRate) {
        this.frameRate = frameRate;
        return this;
    }

    public final int getFrameRate() {
        return this.frameRate;
    }

    private LiveRecorderConfig setVideoResolution(int videoResolution) {
        this.videoResolution = videoResolution;
        return this;
    }

    public final int getVideoResolution() {
        return this.videoResolution;
    }

    private void setIFrameInterval(float interval) {
        this.iFrameInterval = interval;
    }

    public final boolean isFilterEnabled() {
        return filterEnabled;
    }

    public final boolean isFrontMirror() {
        return frontMirror;
    }

    /**
     * Returns this for chaining, e.g. new
     * LiveRecorderConfig().setFilterEnabled(false).setFrontMirror(false).
     */
    public final LiveRecorderConfig setFilterEnabled(boolean enable) {
        this.filterEnabled = enable;
        return this;
    }

    public final LiveRecorderConfig setFrontMirror(boolean frontMirror) {
        this.frontMirror = frontMirror;
        return this;
    }

    public final int getAudioBitrate() {
        return mAudioBitrate;
    }

    public final int getEncodeMethod() {
        return encodeMethod;
    }

    public final float getIFrameInterval() {
        return iFrameInterval;
    }

    public final int getInitVideoBitrate() {
        return mInitVideoBitrate;
    }

    public final int getMaxVideoBitrate() {
        return mMaxVideoBitrate;
    }

    public final int getMinVideoBitrate() {
        return mMinVideoBitrate;
    }

    // 以下三个方法忽略参数，写入固定码率
    public final LiveRecorderConfig setMaxVideoBitrate(int maxVideoBitrate) {
        mMaxVideoBitrate = 500;
        return this;
    }

    public final LiveRecorderConfig setInitVideoBitrate(int initVideoBitrate) {
        mInitVideoBitrate = 350;
        return this;
    }

    public final LiveRecorderConfig setMinVideoBitrate(int minVideoBitrate) {
        mMinVideoBitrate = 200;
        return this;
    }

    /**
     * 设置编码方式 0:硬解 1：软解
     */
    public final LiveRecorderConfig setEncodeMethod(int encodeMethod) {
        // Any int is stored without a range check; toString prints a label only for 0 and 1.
        this.encodeMethod = encodeMethod;
        return this;
    }

    @Override
    public String toString() {
        // Builds one label per line. Bitrates get a Kb suffix, and the frame rate has no unit.
        StringBuilder builder = new StringBuilder();
        builder.append("最大码率: ")
                .append(mMaxVideoBitrate)
                .append(" Kb\n")
                .append("最小码率: ")
                .append(mMinVideoBitrate)
                .append(" Kb\n")
                .append("初始码率: ")
                .append(mInitVideoBitrate)
                .append(" Kb\n")
                .append("音频码率: ")
                .append(mAudioBitrate)
                .append(" Kb\n")
                .append("视频帧率: ")
                .append(frameRate)
                .append("\n")
                .append("分辨率: ");
        // Values outside 0 to 3 match no case, so the label stays empty; e.g. videoResolution 5
        // prints just '分辨率: ' and then a newline.
        switch (videoResolution) {
            case 0:
                builder.append("360P");
                break;
            case 1:
                builder.append("480P");
                break;
            case 2:
                builder.append("540P");
                break;
            case 3:
                builder.append("720P");
                break;
        }
        builder.append("\n")
                .append("是否使用滤镜：")
                .append(filterEnabled)
                .append("\n")
                .append("前置是否镜像：")
                .append(frontMirror)
                .append("\n")
                .append("编码方式: ");
        // As with resolution, an encodeMethod other than 0 or 1 adds no label. Because this is the
        // last append, the string then ends with '编码方式: '.
        switch (encodeMethod) {
            case 0:
                builder.append("硬解");
                break;
            case 1:
                builder.append("软解");
                break;
        }
        return builder.toString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMaxVideoBitrate);
        dest.writeInt(mInitVideoBitrate);
        dest.writeInt(mMinVideoBitrate);
        dest.writeInt(mAudioBitrate);
        dest.writeInt(frameRate);
        dest.writeFloat(iFrameInterval);
        dest.writeInt(encodeMethod);
        dest.writeInt(videoResolution);
        // Written as 1 or 0 because the Parcel constructor treats only 1 as true.
        dest.writeInt(filterEnabled ? 1 : 0);
        dest.writeInt(frontMirror ? 1 : 0);
    }

    /**
     * Android looks up this field by name when unparcelling. It delegates to LiveRecorderConfig$1,
     * which calls the Parcel constructor.
     */
    public static final Parcelable.Creator<LiveRecorderConfig> CREATOR = new LiveRecorderConfig$1();
}
