/*
 * Describes the news_birthday table, with one row per user holding a name, an avatar URL, birthday
 * text and a blessed flag, and migrates that table on upgrade. getCreateSql builds the current
 * schema, and onUpgrade chooses a path by the old version: below 228 it hands off to the base
 * class, and from 228 to 326 it adds the is_blessed column.
 */
package com.meltavex.mini.android.model;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class NewsBirthdayModel extends BaseModel {
    private static NewsBirthdayModel mNewsBrithdayModel = null;

    public NewsBirthdayModel(String tableName) {
        this.tableName = tableName;
    }

    public static NewsBirthdayModel getInstance() {
        if (mNewsBrithdayModel == null) {
            mNewsBrithdayModel = new NewsBirthdayModel("news_birthday");
        }
        return mNewsBrithdayModel;
    }

    /**
     * Adds the is_blessed column inside a transaction. The table name is written literally and
     * matches the name getInstance uses.
     */
    private void update228To327(SQLiteDatabase database) {
        database.beginTransaction();
        database.execSQL("ALTER TABLE news_birthday ADD is_blessed INTEGER");
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    @Override
    public Class<?> getColumnClass() {
        return NewsBirthday.class;
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS " + this.tableName + " (_id INTEGER PRIMARY KEY," + NewsBirthday.USER_ID + " LONG UNIQUE ON CONFLICT REPLACE,"
                + NewsBirthday.USER_NAME + " TEXT," + NewsBirthday.HEAD_URL + " TEXT," + NewsBirthday.BIRTHDAY + " TEXT," + NewsBirthday.IS_BLESSED + " INTEGER);";
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int i, int i2) {
        // Example: old version 300 skips this branch and runs update228To327, while old version
        // 327 or higher matches neither branch and changes nothing.
        if (i < 228) {
            super.onUpgrade(database, i, i2);
        }
        else if (i < 327) {
            update228To327(database);
        }
    }

    public static final class NewsBirthday implements BaseColumns {
        public static final String BIRTHDAY = "birthday";
        public static final String HEAD_URL = "head_url";
        public static final String IS_BLESSED = "is_blessed";
        public static final String USER_ID = "user_id";
        public static final String USER_NAME = "user_name";
    }
}
