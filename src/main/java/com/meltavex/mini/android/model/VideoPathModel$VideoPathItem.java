/*
 * Column names for the video path table, keyed by video id, plus _id.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public final class VideoPathModel$VideoPathItem implements BaseColumns {
    public final static String VIDEO_ID = "videoId";
    public final static String VIDEO_PATH = "videoPath";
    public final static String TIME = "time";
}
