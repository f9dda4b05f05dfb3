/*
 * Describes the news table, the widest of the news tables here, with user, owner, source, target,
 * share, like and gift fields for each item. getInstance makes one instance lazily. getCreateSql
 * builds the schema from the News constants plus literal id, type and latest columns, and it logs
 * the statement. onUpgrade logs the old version, zeroes the news, notify-news and new-push counts
 * held by SettingManager, runs defaultUpgrade, and then sets the news and notify-news last ids
 * back to 1.
 */
package com.meltavex.mini.android.model;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;

public class NewsModel extends BaseModel {
    private static final String TAG = "NewsModel";
    private static NewsModel instance;

    private NewsModel(String tableName) {
        this.tableName = tableName;
    }

    public static NewsModel getInstance() {
        if (instance == null) {
            instance = new NewsModel("news");
        }
        return instance;
    }

    @Override
    public Class<News> getColumnClass() {
        return News.class;
    }

    @Override
    public String getCreateSql() {
        String str;
        // The literals id, type and latest equal News.ID, News.TYPE and News.LATEST, so renaming
        // those constants alone would not change the schema. id is UNIQUE ON CONFLICT REPLACE:
        // inserting id 42 twice leaves one row that holds the second insert's values.
        str = "CREATE TABLE IF NOT EXISTS " + this.tableName + " (_id INTEGER PRIMARY KEY,id LONG UNIQUE ON CONFLICT REPLACE,type INTEGER," + News.USER_ID
                + " TEXT," + News.USER_NAME + " TEXT," + News.HEAD_URL + " TEXT," + News.HEAD_STAR + " TEXT," + News.OFFICIAL_LOGO + " TEXT," + News.OFFICIAL_TYPE + " INTEGER,"
                + News.TIME + " LONG," + News.SOURCE_ID + " LONG," + News.OWNER_ID + " INTEGER," + News.OWNER_NAME + " TEXT," + News.PREFIX + " TEXT," + News.TITLE + " TEXT,"
                + News.SUFIX + " TEXT," + News.BRIEF + " TEXT," + "latest" + " INTEGER," + News.USER_COUNT + " INTEGER," + News.THUMB_URL + " TEXT," + News.COMMENT_CONTENT
                + " TEXT," + News.SOURCE_TYPE + " TEXT," + News.SOURCE_CONTENT + " TEXT," + News.TO_ID + " LONG," + News.TO_NAME + " TEXT," + News.GROUP_ID + " LONG,"
                + News.ALBUM_ID + " LONG," + News.FLOOR + " LONG," + News.IDS + " TEXT," + News.SHARE_ID + " LONG," + News.SOURCE_OWNER_ID + " LONG," + News.SHARE_TIME
                + " LONG," + News.SHARE_NAME + " TEXT," + News.SHARE_IMG + " TEXT, " + News.LIKE_COUNT + " INTEGER," + News.GIFT_NAME + " TEXT, " + News.GIFT_COUNT + " TEXT);";

        // Every call writes the whole CREATE statement to the log under the tag NewsModel, so
        // getCreateSql has this side effect as well as returning the string.
        Methods.logInfo("NewsModel", str);
        return str;
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        Methods.logInfo("NewsModelUpgrade", ">>onUpgrade() oldVersion = " + i);
        // The three counters are cleared before defaultUpgrade, and the two last ids are set only
        // after it returns. If defaultUpgrade throws, the counts are already zero but the last ids
        // keep their old values. The reset also clears the notify-news and new-push counts, not
        // only the count for this table.
        SettingManager.getInstance().setNewsCount(0);
        SettingManager.getInstance().setNotifyNewsCount(0);
        SettingManager.getInstance().setNewPushCount(0);
        defaultUpgrade(sqLiteDatabase);
        SettingManager.getInstance().setNewsLastId(1L);
        SettingManager.getInstance().setNotifyNewsLastId(1L);
    }

    /**
     * Column names for the news table. Queries take ID and TYPE from here even though the CREATE
     * statement spells them literally. _ID and _COUNT come from BaseColumns.
     */
    public static final class News implements BaseColumns {
        public static final String ALBUM_ID = "album_id";
        public static final String BRIEF = "brief";
        public static final String COMMENT_CONTENT = "comment_content";
        public static final String FLOOR = "floor";
        public static final String GIFT_COUNT = "gift_count";
        public static final String GIFT_NAME = "gift_name";
        public static final String GROUP_ID = "group_id";
        public static final String HEAD_STAR = "head_star";
        public static final String HEAD_URL = "head_url";
        public static final String ID = "id";
        public static final String IDS = "ids";
        public static final String LATEST = "latest";
        public static final String LIKE_COUNT = "like_count";
        public static final String OFFICIAL_LOGO = "official_logo";
        public static final String OFFICIAL_TYPE = "official_type";
        public static final String OWNER_ID = "owner_id";
        public static final String OWNER_NAME = "owner_name";
        public static final String PREFIX = "prefix";
        public static final String SHARE_ID = "share_id";
        public static final String SHARE_IMG = "share_img";
        public static final String SHARE_NAME = "share_name";
        public static final String SHARE_TIME = "share_time";
        public static final String SOURCE_CONTENT = "source_content";
        public static final String SOURCE_ID = "source_id";
        public static final String SOURCE_OWNER_ID = "source_owner_id";
        public static final String SOURCE_TYPE = "source_type";
        public static final String SUFIX = "sufix";
        public static final String THUMB_URL = "thumb_url";
        public static final String TIME = "time";
        public static final String TITLE = "title";
        public static final String TO_ID = "to_id";
        public static final String TO_NAME = "to_name";
        public static final String TYPE = "type";
        public static final String USER_COUNT = "user_count";
        public static final String USER_ID = "user_id";
        public static final String USER_NAME = "user_name";
    }
}
