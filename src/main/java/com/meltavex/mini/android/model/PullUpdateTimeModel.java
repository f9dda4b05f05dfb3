/*
 * Records, for each page name, a type and the last update time as text in the pullUpdateTime
 * table. It is the only model here that overrides getUri, which it uses to give a content URI.
 */
package com.meltavex.mini.android.model;

import android.net.Uri;
import android.provider.BaseColumns;

public class PullUpdateTimeModel extends BaseModel {

    public static final class PullUpdateTime implements BaseColumns {
        public static final String PAGE_NAME = "pageName";
        public static final String TYPE = "type";
        public static final String UPDATE_TIME = "updateTime";
    }

    private static PullUpdateTimeModel instance;

    private PullUpdateTimeModel(String tableName) {
        this.tableName = tableName;
    }

    public static PullUpdateTimeModel getInstance() {
        if (instance == null) {
            instance = new PullUpdateTimeModel("pullUpdateTime");
        }
        return instance;
    }

    @Override
    public Class<PullUpdateTime> getColumnClass() {
        return PullUpdateTime.class;
    }

    @Override
    public String getCreateSql() {
        // pageName is UNIQUE ON CONFLICT REPLACE, so writing a page's time again replaces its row
        // instead of adding a new one.
        return "CREATE TABLE IF NOT EXISTS " + this.tableName + " (_id INTEGER PRIMARY KEY," + PullUpdateTime.PAGE_NAME + " TEXT UNIQUE ON CONFLICT REPLACE," + PullUpdateTime.TYPE + " TEXT,"
                + PullUpdateTime.UPDATE_TIME + " TEXT );";
    }

    @Override
    public Uri getUri() {
        // The path segment is tableName, which is pullUpdateTime for the shared instance.
        return Uri.parse("content://com.meltavex.mobile.base/" + this.tableName);
    }
}
