/*
 * Describes the news_friend table of friend news items and keeps related counters in step on
 * upgrade. getInstance creates the single instance on its first call, and getCreateSql builds the
 * schema from NewsFriendColumns. onUpgrade clears the stored friend-news count and last id before
 * it calls defaultUpgrade.
 */
package com.meltavex.mini.android.model;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.meltavex.mini.android.settingManager.SettingManager;

public class NewsFriendModel extends BaseModel {
    private static NewsFriendModel instance;

    private NewsFriendModel(String tableName) {
        this.tableName = tableName;
    }

    public static NewsFriendModel getInstance() {
        if (instance == null) {
            instance = new NewsFriendModel("news_friend");
        }
        return instance;
    }

    @Override
    public Class<?> getColumnClass() {
        return NewsFriendColumns.class;
    }

    @Override
    public String getCreateSql() {
        // news_id is UNIQUE ON CONFLICT REPLACE, so a repeated news_id replaces the earlier row.
        // The shareCount column keeps the mixed-case name given by SHARECOUNT.
        return "CREATE TABLE IF NOT EXISTS " + this.tableName + " (_id INTEGER PRIMARY KEY," + NewsFriendColumns.NEWS_ID + " LONG UNIQUE ON CONFLICT REPLACE,"
                + NewsFriendColumns.USER_ID + " LONG," + NewsFriendColumns.USER_NAME + " TEXT," + NewsFriendColumns.HEAD_URL + " TEXT,"
                + NewsFriendColumns.HEAD_STAR + " TEXT," + NewsFriendColumns.SHARECOUNT + " INTEGER," + NewsFriendColumns.HEAD_ZHUBO + " INTEGER," + NewsFriendColumns.CONTENT
                + " TEXT," + NewsFriendColumns.MODE + " INTEGER," + NewsFriendColumns.TIME + " LONG," + NewsFriendColumns.TYPE + " INTEGER);";
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        // Runs on every upgrade, whatever the two versions are. The count goes to 0 and the last
        // id to 1 before defaultUpgrade runs, so both settings are already reset even if that call
        // then throws.
        SettingManager.getInstance().setNewsFriendCount(0);
        SettingManager.getInstance().setNewsFriendLastId(1L);
        defaultUpgrade(sqLiteDatabase);
    }

    public class NewsFriendColumns implements BaseColumns {
        public static final String CONTENT = "content";
        public static final String HEAD_STAR = "head_star";
        public static final String HEAD_URL = "head_url";
        public static final String HEAD_ZHUBO = "head_zhubo";
        public static final String MODE = "mode";
        public static final String NEWS_ID = "news_id";
        public static final String SHARECOUNT = "shareCount";
        public static final String TIME = "time";
        public static final String TYPE = "type";
        public static final String USER_ID = "user_id";
        public static final String USER_NAME = "user_name";
    }
}
