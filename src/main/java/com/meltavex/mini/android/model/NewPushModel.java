/*
 * Describes the SQLite table of pushed items. It keeps the table name, returns NewPushItem as the
 * column holder, and builds the CREATE statement from that holder's constants. One shared instance
 * comes from getInstance.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public class NewPushModel extends BaseModel {
    /**
     * Java initializes this holder, and so builds the instance, when Singleton.instance is first
     * read, as getInstance does. The public constructor still lets callers make other instances.
     */
    static class Singleton {
        public static NewPushModel instance = new NewPushModel("new_push_item");

        private Singleton() {
        }
    }

    public NewPushModel(String tableName) {
        this.tableName = tableName;
    }

    public static NewPushModel getInstance() {
        return Singleton.instance;
    }

    @Override
    public Class<?> getColumnClass() {
        return NewPushItem.class;
    }

    @Override
    public String getCreateSql() {
        // news_id is UNIQUE ON CONFLICT REPLACE, so inserting a second row with the same news_id
        // deletes the first row and keeps the new values.
        return "CREATE TABLE IF NOT EXISTS " + this.tableName + " (_id INTEGER PRIMARY KEY," + NewPushItem.ID + " LONG UNIQUE ON CONFLICT REPLACE,"
                + NewPushItem.TYPE + " INTEGER," + NewPushItem.HEAD_URL + " TEXT," + NewPushItem.TIME + " LONG," + NewPushItem.IS_NOTIFY + " INTEGER);";
    }

    public static final class NewPushItem implements BaseColumns {
        public static final String HEAD_URL = "head_url";
        public static final String ID = "news_id";
        public static final String IS_NOTIFY = "is_notify";
        public static final String TIME = "time";
        public static final String TYPE = "type";
    }
}
