/*
 * Describes the video_path_item table, which maps a video id to a stored path and a time, with one
 * lazily created shared instance.
 */
package com.meltavex.mini.android.model;

public class VideoPathModel extends BaseModel {
    private static VideoPathModel mInstance;

    public VideoPathModel(String tableName) {
        this.tableName = tableName;
    }

    public static VideoPathModel getInstance() {
        if (mInstance == null) {
            mInstance = new VideoPathModel("video_path_item");
        }
        return mInstance;
    }

    public String getCreateSql() {
        // videoId is TEXT UNIQUE ON CONFLICT REPLACE, so saving a path for a video id already
        // stored overwrites the old row.
        return "CREATE TABLE IF NOT EXISTS " + this.tableName + " ("
                + VideoPathModel$VideoPathItem._ID + " INTEGER PRIMARY KEY,"
                + VideoPathModel$VideoPathItem.VIDEO_ID + " TEXT UNIQUE ON CONFLICT REPLACE,"
                + VideoPathModel$VideoPathItem.VIDEO_PATH + " TEXT,"
                + VideoPathModel$VideoPathItem.TIME + " LONG"
                + ");";
    }

    public Class<?> getColumnClass() {
        return VideoPathModel$VideoPathItem.class;
    }

}
