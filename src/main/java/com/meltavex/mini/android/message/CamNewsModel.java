/*
 * Describes the camnews SQLite table to the BaseModel machinery. It is a lazily created singleton
 * that reports its column class, its CREATE TABLE statement and its upgrade behaviour.
 * CamNewsColumns holds the column names: most equal JSON keys of a news item, and three extra
 * columns hold nested or local data. On a schema upgrade, the stored campus news state in
 * SettingManager is reset to 0 before BaseModel's default upgrade runs.
 */
package com.meltavex.mini.android.message;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.meltavex.mini.android.model.BaseModel;
import com.meltavex.mobile.android.network.talk.db.orm.util.Log;
import com.meltavex.mini.android.settingManager.SettingManager;

public class CamNewsModel extends BaseModel {

    private static CamNewsModel instance = null;


    private CamNewsModel(String tableName) {
        super();
        this.tableName = tableName;
    }

    /**
     * Created on the first call with the table name camnews. The same instance supplies the
     * content URI that CamNewsDAO uses for every query.
     */
    public static CamNewsModel getInstance() {
        if (instance == null) {
            instance = new CamNewsModel("camnews");
        }
        return instance;
    }

    @Override
    public Class getColumnClass() {
        return CamNewsColumns.class;
    }

    /**
     * _ID is the local integer primary key, and the server's ID column is UNIQUE ON CONFLICT
     * REPLACE. Inserting an existing news id therefore deletes the old row and inserts the new
     * one, which receives a new _ID. Under SQLite's affinity rules, the columns declared LONG get
     * NUMERIC affinity, which stores whole numbers as integers.
     */
    @Override
    public String getCreateSql() {
        String sql = "CREATE TABLE IF NOT EXISTS ";

        sql += tableName
                + " (" + CamNewsColumns._ID
                + " INTEGER PRIMARY KEY,"
                + CamNewsColumns.ID + " LONG UNIQUE ON CONFLICT REPLACE,"
                + CamNewsColumns.TYPE + " INTEGER,"
                + CamNewsColumns.USER_ID + " TEXT,"
                + CamNewsColumns.USER_NAME + " TEXT,"
                + CamNewsColumns.HEAD_URL + " TEXT,"
                + CamNewsColumns.SOURCE_ID + " LONG,"
                + CamNewsColumns.TIME + " LONG,"
                + CamNewsColumns.PUSH_ON + " INTEGER,"
                + CamNewsColumns.USER_COUNT + " INTEGER,"
                + CamNewsColumns.OWNER_ID + " LONG,"
                + CamNewsColumns.OWNER_NAME + " TEXT,"
                + CamNewsColumns.TITLE + " TEXT,"
                + CamNewsColumns.PREFIX + " TEXT,"
                + CamNewsColumns.SUFIX + " TEXT,"
                + CamNewsColumns.OTHER_NAME + " TEXT,"
                + CamNewsColumns.REPLY_CONTENT + " TEXT,"
                + CamNewsColumns.THUMB_URL + " TEXT,"
                + CamNewsColumns.LATEST + " INTEGER);";

        Log.d("CamNewsModel", "Create URL" + sql);
        return sql;
    }

    /**
     * Ignores oldVersion and newVersion. Every upgrade sets the campus news state to 0 and then
     * applies BaseModel's default upgrade to the database.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SettingManager.getInstance().setCampusNewsState(0);
        defaultUpgrade(db);
    }

    /**
     * Column names for the table. The spelling SUFIX matches the JSON key "sufix" that
     * CamNewsItem.fromJson reads, and _ID is inherited from BaseColumns.
     */
    public static final class CamNewsColumns implements BaseColumns {

        /**
         * Notes: 注意，userId、userName、headUrl字段，当有多个相同type的消息被推送时会出现多个值，在代码里面需要处理成数组后再存放，
         * 这里还是用String，以“ , ”号分隔。
         */

        /** JSON定义 */
        public static final String ID = "id";

        public static final String TYPE = "type";

        public static final String USER_ID = "user_id";

        public static final String USER_NAME = "user_name";

        public static final String HEAD_URL = "head_url";

        public static final String SOURCE_ID = "source_id";

        public static final String TIME = "time";

        public static final String PUSH_ON = "push_on";

        public static final String USER_COUNT = "user_count";

        public static final String OWNER_ID = "owner_id";

        public static final String OWNER_NAME = "owner_name";

        public static final String TITLE = "title";

        public static final String PREFIX = "prefix";

        public static final String SUFIX = "sufix";

        public static final String OTHER_NAME = "other_name";

        /** 以下为额外字段 */
        /**
         * @Fields REPLY_CONTENT : 标记被回复人回复内容 {"news_source":{"comment_content":...}}
         */
        public static final String REPLY_CONTENT = "reply_content";

        /**
         * @Fields THUMB_URL : 标记小图地址用于加载. {"news_source":{"thumb_url":...}}
         */
        public static final String THUMB_URL = "thumb_url";

        /**
         * 只是 用来保存 最新的一条
         */
        public static final String LATEST = "latest";

    }
}
