/*
 * Keeps the state of one short-video edit session in public fields: source paths, trim times and
 * their frame positions, music, subtitle and stamp choices, face data, publish text and output
 * settings. Callers reach the object through getInstance and read or write its fields directly.
 * After startTime, endTime, during and totalFrames are set, updatePositions derives beginPos and
 * endPos. reset clears most of the session state between edits.
 */
package com.meltavex.mini.android.video.entity;

import com.meltavex.mini.android.video.edit.VideoStampMergeHelper$StampChartModel;
import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.filter.gpuimage.util.FaceInfo;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.edit.VideoStampMergeHelper;
import com.meltavex.mini.android.video.utils.FileUtils;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

public class ShortVideoEditSaveInfo {
    private static final String TAG = ShortVideoEditSaveInfo.class
            .getSimpleName();

    public String videoDir;
    public String tempDir;

    public boolean isEdited=false;

    public SubtitleConfig subtitleConfig;
    public String musicName = "";
    public double offsetX = 0.0;
    public double offsetY = 0.0;
    public long startTime = -1;
    public long endTime = -1;
    public int beginPos = -1;
    public int endPos = -1;
    public long during = 0;
    public String filePath;
    public String videoPath = "";
    public int quality = 99;
    public String[] tags = null;
    public String title = "";
    public String desc = "";
    public boolean autoPlay = true;
    public JsonObject extraJson = null;
    public String shareText = "";
    public String callback = "";
    public boolean allowComment = true;
    public int totalFrames;
    public double frameRate;
    public String outputName = "cover";
    public VideoStampMergeHelper$StampChartModel secondStampChart;
    public VideoStampMergeHelper$StampChartModel stampChart;
    public int selectedIndex = -1;
    public int stickerIndex = 0;
    public boolean isDirty = false;
    public int currentEffect = -1;
    public int sourceType=0;
    private ArrayList<FaceInfo> faceInfos;
    public long currentTime = 0;
    public boolean faceDetected = false;
    public int layerCount;
    public int textureId;
    public FilterType filterType;
    public int[] frameIndexes;
    public int videoWidth;
    public int videoHeight;
    public boolean extraFlag;
    private String extraPath;
    /** Start and length of the chosen music, in ms. */
    public int startRatio = 0;
    public int endRatio = 0;
    public boolean visible = false;
    public boolean hasWatermark = false;
    /** Frames in the first three seconds (the cover frame offset); -1 when unknown. */
    public int textMaxNum = -1;
    public int faceCount = 0;
    public String audioDir;
    /** Width over height of the edited video. */
    public double videoRatio = 0.5625d;
    public JsonObject placeInfo;
    public boolean isOtherEditPreview = false;
    public boolean enabled = false;
    /** Output crop size: width, height. */
    public int[] cropRect;

    /**
     * Package-private, so other packages get the object through getInstance; videoDir and tempDir
     * start as the paths FileUtils returns, but reset later sets both to empty strings.
     */
    ShortVideoEditSaveInfo() {
        FilterType defaultFilter = FilterType.R000;
        videoDir = FileUtils.getVideoDir();
        FileUtils.getShortVideoDir();
        tempDir = FileUtils.getTempDirPath();
        faceInfos = new ArrayList<FaceInfo>();
    }

    /**
     * Maps a time to a frame by its share of the total duration, truncating toward zero: time
     * 1500, during 10000 and totalFrames 300 give 1500 * 300 / 10000 = 45. The caller must keep
     * during above zero.
     */
    private int timeToFrame(long time, long during) {
        double totalTime = (double) during;
        double t = (double) time;
        return (int) (t * (double) totalFrames / totalTime);
    }

    /**
     * Returns the object held in ShortVideoEditSaveInfo$InnerGenerator.instance.
     */
    public static ShortVideoEditSaveInfo getInstance() {
        return ShortVideoEditSaveInfo$InnerGenerator.instance;
    }

    /**
     * Replaces the contents of the existing list rather than the list itself, so a list returned
     * earlier by getFaceInfos sees the new entries; faceInfoList must not be null.
     */
    public final void setFaceInfos(ArrayList<FaceInfo> faceInfoList) {
        faceInfos.clear();
        faceInfos.addAll(faceInfoList);
    }

    /**
     * Returns the live list, not a copy, so a caller's changes to it change this state.
     */
    public final ArrayList<FaceInfo> getFaceInfos() {
        return faceInfos;
    }

    /**
     * Joins the user id and the current time in milliseconds with no separator: user id 42 at time
     * 123456 gives 42123456.
     */
    public final void generateOutputName() {
        outputName = "" + Variables.user_id + System.currentTimeMillis();
    }

    /**
     * Runs only when both times are non-negative and during is positive; otherwise beginPos and
     * endPos keep their earlier values, which are -1 after reset. Example: startTime 2000, endTime
     * 9900, during 10000 and totalFrames 300 give beginPos 60 and endPos 297.
     */
    public final void updatePositions() {
        if (startTime >= 0 && endTime >= 0 && during > 0) {
            beginPos = timeToFrame(startTime, during);
            endPos = timeToFrame(endTime, during);
            if (beginPos < 0) {
                beginPos = 0;
            }
            // An endPos above totalFrames is pulled back to totalFrames - 1: endTime 10400 with
            // during 10000 and totalFrames 300 gives 312, which becomes 299.
            if (endPos > totalFrames) {
                endPos = totalFrames - 1;
            }
        }
    }

    /**
     * Fields not set here, such as videoWidth, videoHeight, cropRect, startRatio, endRatio,
     * placeInfo and the watermark and visibility flags, keep their values. videoDir and tempDir
     * become empty rather than the constructor's paths.
     */
    public final void reset() {
        subtitleConfig = null;
        frameIndexes = null;
        stampChart = null;
        secondStampChart = null;

        faceDetected = false;
        faceInfos.clear();
        stickerIndex = 0;
        currentTime = 0;
        layerCount = 0;
        textureId = 0;
        FilterType defaultFilter = FilterType.R000;
        musicName = "";
        videoDir = "";
        tempDir = "";
        offsetX = 0.0;
        offsetY = 0.0;
        isEdited=false;
        startTime = -1;
        endTime = -1;
        during = 0;
        videoPath = "";
        quality = 99;
        tags = null;
        title = "";
        desc = "";
        autoPlay = true;
        extraJson = null;
        filePath = "";
        shareText = "";
        callback = "";
        totalFrames = 0;
        frameRate = 0.0;
        outputName = "cover";
        beginPos = -1;
        endPos = -1;
        selectedIndex = -1;
        isDirty = false;
        currentEffect = -1;
    }

    /**
     * With both times still unset at -1 the span is 0; endTime 9000 and startTime 2000 give 7000.
     */
    public final long getTimeSpan() {
        return endTime - startTime;
    }
}
