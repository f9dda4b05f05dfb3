/*
 * Describes the pic table, which maps an image URL to a _data text value and a size. One lazily
 * created instance is shared.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public class PicModel extends BaseModel {
    /**
     * A MIME type string; nothing in this class reads it.
     */
    public static final String CONTENT_ITEM_TYPE = "image/gif";
    private static PicModel instance;

    private PicModel(String tableName) {
        this.tableName = tableName;
    }

    public static PicModel getInstance() {
        if (instance == null) {
            instance = new PicModel("pic");
        }
        return instance;
    }

    @Override
    public Class<Pic> getColumnClass() {
        return Pic.class;
    }

    @Override
    public String getCreateSql() {
        // url is UNIQUE ON CONFLICT REPLACE, so storing the same URL again keeps only the latest
        // row.
        return "CREATE TABLE IF NOT EXISTS " + this.tableName + " (_id INTEGER PRIMARY KEY," + Pic.URL + " TEXT UNIQUE ON CONFLICT REPLACE," + Pic._DATA + " TEXT,"
                + Pic.SIZE + " INTEGER);";
    }

    public static final class Pic implements BaseColumns {
        public static final String SIZE = "size";
        public static final String URL = "url";
        public static final String _DATA = "_data";
    }
}
