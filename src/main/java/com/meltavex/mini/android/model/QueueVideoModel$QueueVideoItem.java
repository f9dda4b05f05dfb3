/*
 * Column-name constants for the queue_video_item table that QueueVideoModel creates. Each value
 * must match a column in that create statement exactly.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public final class QueueVideoModel$QueueVideoItem implements BaseColumns {
    public static final String BUCKET_NAME = "bucketName";
    public static final String CALLBACK = "callback";
    public static final String DESC = "desc";
    public static final String DURING = "during";
    public static final String ERROR_CODE = "errorCode";
    public static final String FROM_STEP = "fromStep";
    public static final String FULL_URL = "fullUrl";
    public static final String HEIGHT = "height";
    public static final String IS_ORIGINAL = "isOriginal";
    public static final String IS_VIDEO_OK = "isVideoOk";
    public static final String OBJECT_KEY = "objectKey";
    public static final String PLACE_DATA = "placeData";
    /**
     * privacy_value is the only snake_case name here, and queries must use this exact spelling.
     */
    public static final String PRIVACY_VALUE = "privacy_value";
    public static final String STATUS = "status";
    public static final String TAGS = "tags";
    public static final String THUMB_PATH = "thumbPath";
    /**
     * time, not videoId, is the table's unique key. A new row with an existing time replaces the
     * earlier row.
     */
    public static final String TIME = "time";
    public static final String TIME_STAMP = "timeStamp";
    public static final String TITLE = "title";
    public static final String TOKEN = "token";
    public static final String VIDEO_ID = "videoId";
    public static final String VIDEO_PATH = "videoPath";
    public static final String WIDTH = "width";
}
