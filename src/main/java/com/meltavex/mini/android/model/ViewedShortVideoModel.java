/*
 * Describes the viewed_short_video_item table to BaseModel, with one row per video id holding its
 * cover, owner, viewer and timing data. getInstance returns the instance built by
 * ViewedShortVideoModel$Singleton on first use, so every caller shares one model.
 */
package com.meltavex.mini.android.model;

import android.database.sqlite.SQLiteDatabase;

import com.meltavex.mini.android.utils.Methods;

public class ViewedShortVideoModel extends BaseModel {
    private static final String TAG = "ViewedShortVideoModel";
    public ViewedShortVideoModel(String tableName) {
        this.tableName = tableName;
    }

    public static ViewedShortVideoModel getInstance() {
        return ViewedShortVideoModel$Singleton.instance;
    }

    @Override
    public String getCreateSql() {
        // video_id is UNIQUE ON CONFLICT REPLACE, so storing the same video again replaces its row
        // with the new values rather than adding a duplicate; times use LONG columns and sizes and
        // ids use INTEGER.
        String sql = "CREATE TABLE IF NOT EXISTS " + tableName + " ("
                + ViewedShortVideoModel$ViewedShortVideoItem._ID + " INTEGER PRIMARY KEY,"
                + ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_ID + " INTEGER UNIQUE ON CONFLICT REPLACE,"
                + ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_OWNER_ID + " INTEGER,"
                + ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_DURATION + " INTEGER,"
                + ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_TITLE + " TEXT,"
                + ViewedShortVideoModel$ViewedShortVideoItem.VIEWED_TIME + " LONG,"
                + ViewedShortVideoModel$ViewedShortVideoItem.VIEWERS_COUNT + " INTEGER,"
                + ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_OWNER_HEAD_URL + " TEXT,"
                + ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_COVER_HEIGHT + " INTEGER,"
                + ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_COVER_WIDTH + " INTEGER,"
                + ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_VIEWERS_ID + " INTEGER,"
                + ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_COVER_URL + " TEXT,"
                + ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_CREATE_TIME + " LONG"
                + ");";
        // The built statement is logged under TAG each time it is requested, then returned
        // unchanged.
        Methods.logInfo(TAG, sql);
        return sql;
    }

    @Override
    public Class<?> getColumnClass() {
        return ViewedShortVideoModel$ViewedShortVideoItem.class;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only delegates to BaseModel.onUpgrade with the same versions.
        super.onUpgrade(db, oldVersion, newVersion);
    }

}
