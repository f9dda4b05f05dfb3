/*
 * Column names for the viewed short video table: the video's id and title, owner details, cover
 * size and URL, viewers, duration, and creation and view times.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public final class ViewedShortVideoModel$ViewedShortVideoItem implements BaseColumns {
    public static final String VIDEO_ID = "video_id";
    public static final String VIDEO_OWNER_ID = "video_owner_id";
    public static final String VIDEO_COVER_HEIGHT = "video_cover_height";
    public static final String VIDEO_COVER_WIDTH = "video_cover_width";
    public static final String VIDEO_VIEWERS_ID = "video_viewers_id";
    public static final String VIDEO_DURATION = "video_duration";
    public static final String VIDEO_COVER_URL = "video_cover_url";
    public static final String VIDEO_TITLE = "video_title";
    public static final String VIDEO_CREATE_TIME = "video_create_time";
    public static final String VIDEO_OWNER_HEAD_URL = "video_owner_head_url";
    /**
     * The constant is VIEWERS_COUNT, but the stored column name is viewer_count, so queries must
     * use the constant's value.
     */
    public static final String VIEWERS_COUNT = "viewer_count";
    public static final String VIEWED_TIME = "viewed_time";
}
