/*
 * Declares the "home" cache table through a lazily created singleton. Each row pairs a unique
 * item_id with a BLOB of data.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public class HomeModel extends BaseModel {
    /**
     * home page cache table (SQLite数据库)
     */
    private static HomeModel instance;

    private HomeModel(String tb_name) {
        this.tableName = tb_name;
    }

    public static HomeModel getInstance() {
        if (null == instance) {
            instance = new HomeModel("home");
        }
        return instance;
    }

    @Override
    public String getCreateSql() {
        // Inserting an item_id that is already present replaces the old row through ON CONFLICT
        // REPLACE, so each item keeps only its latest data.
        return "CREATE TABLE IF NOT EXISTS " + tableName
                + " (_id INTEGER PRIMARY KEY,"
                + Home.ITEM_ID + " INTEGER UNIQUE ON CONFLICT REPLACE,"
                + Home.DATA + " BLOB);";
    }

    @Override
    public Class<Home> getColumnClass() {
        return Home.class;
    }

    public static final class Home implements BaseColumns {
        public static final String ITEM_ID = "item_id";
        public static final String DATA = "data";
    }

}
