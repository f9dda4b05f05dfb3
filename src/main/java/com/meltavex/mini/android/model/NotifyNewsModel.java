/*
 * Describes the notify_news_item table. Its columns match the news table in NewsModel without the
 * share, source owner, like and gift fields. The NotifyNews constants name the columns, a holder
 * class supplies the shared instance, and getCreateSql joins the constants into a CREATE statement
 * with literal id and latest columns.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public class NotifyNewsModel extends BaseModel {

    /**
     * Column names for this table; _ID and _COUNT come from BaseColumns. ID and LATEST are also
     * spelled as literals in getCreateSql, so the constants and the literals must change together.
     */
    public static final class NotifyNews implements BaseColumns {
        public static final String ALBUM_ID = "album_id";
        public static final String BRIEF = "brief";
        public static final String COMMENT_CONTENT = "comment_content";
        public static final String FLOOR = "floor";
        public static final String GROUP_ID = "group_id";
        public static final String HEAD_STAR = "head_star";
        public static final String HEAD_URL = "head_url";
        public static final String ID = "id";
        public static final String IDS = "ids";
        public static final String LATEST = "latest";
        public static final String OFFICIAL_LOGO = "official_logo";
        public static final String OFFICIAL_TYPE = "official_type";
        public static final String OWNER_ID = "owner_id";
        public static final String OWNER_NAME = "owner_name";
        public static final String PREFIX = "prefix";
        public static final String SOURCE_CONTENT = "source_content";
        public static final String SOURCE_ID = "source_id";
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

    /**
     * Java builds instance when Singleton is first initialized, which happens on the first read of
     * Singleton.instance, as in getInstance. This needs no null check. The public constructor
     * still lets callers make separate instances.
     */
    static class Singleton {
        public static final NotifyNewsModel instance = new NotifyNewsModel("notify_news_item");

        private Singleton() {
        }
    }

    public NotifyNewsModel(String tableName) {
        this.tableName = tableName;
    }

    public static NotifyNewsModel getInstance() {
        return Singleton.instance;
    }

    @Override
    public Class<?> getColumnClass() {
        return NotifyNews.class;
    }

    @Override
    public String getCreateSql() {
        String str;
        // id is UNIQUE ON CONFLICT REPLACE, so storing an item again with the same id removes the
        // old row and inserts the new one. The new row gets a fresh _id unless the insert supplies
        // one.
        str = "CREATE TABLE IF NOT EXISTS " + this.tableName + " (_id INTEGER PRIMARY KEY," + "id" + " LONG UNIQUE ON CONFLICT REPLACE,"
                + NotifyNews.TYPE + " INTEGER," + NotifyNews.USER_ID + " TEXT," + NotifyNews.USER_NAME + " TEXT," + NotifyNews.HEAD_URL + " TEXT," + NotifyNews.HEAD_STAR
                + " TEXT," + NotifyNews.OFFICIAL_LOGO + " TEXT," + NotifyNews.OFFICIAL_TYPE + " INTEGER," + NotifyNews.TIME + " LONG," + NotifyNews.SOURCE_ID + " LONG,"
                + NotifyNews.OWNER_ID + " INTEGER," + NotifyNews.OWNER_NAME + " TEXT," + NotifyNews.PREFIX + " TEXT," + NotifyNews.TITLE + " TEXT," + NotifyNews.SUFIX + " TEXT,"
                + NotifyNews.BRIEF + " TEXT," + "latest" + " INTEGER," + NotifyNews.USER_COUNT + " INTEGER," + NotifyNews.THUMB_URL + " TEXT," + NotifyNews.COMMENT_CONTENT
                + " TEXT," + NotifyNews.SOURCE_TYPE + " TEXT," + NotifyNews.SOURCE_CONTENT + " TEXT," + NotifyNews.TO_ID + " LONG," + NotifyNews.TO_NAME + " TEXT,"
                + NotifyNews.GROUP_ID + " LONG," + NotifyNews.ALBUM_ID + " LONG," + NotifyNews.FLOOR + " LONG," + NotifyNews.IDS + " TEXT);";
        return str;
    }
}
