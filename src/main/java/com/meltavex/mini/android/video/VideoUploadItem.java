/*
 * Mutable record of one video upload, held as public fields that other code sets and reads
 * directly: room and player ids, upload token and storage keys, file paths and URLs, tags, size
 * and duration, privacy value and progress flags. toString prints them as one line of name=value
 * pairs.
 */
package com.meltavex.mini.android.video;

import com.meltavex.mini.utils.json.JsonObject;

import java.util.Arrays;

public class VideoUploadItem implements UploadErrorCode {
    public long playerId;
    public long roomId;
    public int sourceType;
    public int isVideoOk;
    public int type = 1;
    /**
     * Starts at -1 rather than Java's default 0, like uploadPhase, so an untouched item differs
     * from one set to 0.
     */
    public int status = -1;
    public JsonObject placeData = null;
    public int errorCode = 0;
    /**
     * Only thumbUrl has an initializer; videoId through callback start as null.
     */
    public String videoId, token, ts, thumbPath, fullUrl, callback, thumbUrl = "";
    public String fromStep;
    public String[] tags;
    public long during = 0;
    /**
     * The initializer applies to height only; width is 0 by Java default.
     */
    public int width, height = 0;
    public int privacyValue;
    public String videoPath;
    public String isOriginal;
    public int uploadPhase = -1;
    public String desc, objectKey, bucketName, title;
    public long time;
    public boolean uploaded;
    public boolean uploadNow;
    public int retryCount = 0;

    @Override
    public String toString() {
        // Covers every field except uploadPhase and retryCount; Arrays.toString prints a null tags
        // array as null.
        return "VideoUploadItem{" +
                "bucketName='" + bucketName + '\'' +
                ", time=" + time +
                ", tags=" + Arrays.toString(tags) +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", objectKey='" + objectKey + '\'' +
                ", type=" + type +
                ", isOriginal='" + isOriginal + '\'' +
                ", privacyValue=" + privacyValue +
                ", videoPath='" + videoPath + '\'' +
                ", status=" + status +
                ", videoId='" + videoId + '\'' +
                ", token='" + token + '\'' +
                ", ts='" + ts + '\'' +
                ", uploaded=" + uploaded +
                ", placeData=" + placeData +
                ", errorCode=" + errorCode +
                ", isVideoOk=" + isVideoOk +
                ", fromStep='" + fromStep + '\'' +
                ", thumbPath='" + thumbPath + '\'' +
                ", fullUrl='" + fullUrl + '\'' +
                ", callback='" + callback + '\'' +
                ", uploadNow=" + uploadNow +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", during=" + during +
                ", width=" + width +
                ", height=" + height +
                ", playerId=" + playerId +
                ", roomId=" + roomId +
                ", sourceType=" + sourceType +
                '}';
    }
}
