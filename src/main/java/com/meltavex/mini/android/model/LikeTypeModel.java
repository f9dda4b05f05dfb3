/*
 * Declares the "like_type" table, its content URI under AUTHORITY and its step-by-step migration.
 * getCreateSql gives the current schema, including content and update_time. onUpgrade sends
 * databases at version 15 or lower to the base class; from version 16 or 17 it adds the missing
 * columns one step at a time. The instance comes from the LikeTypeSingleton holder.
 */
package com.meltavex.mini.android.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

public class LikeTypeModel extends BaseModel {
    public static final int STATUS_UNDOWNED = 0;

    public static final int STATUS_DOWNED = 1;

    public static final String AUTHORITY = "com.meltavex.mobile.common";

    public static final String TABLE_LIKE_TYPE = "like_type";

    static final class LikeTypeSingleton {
        static final LikeTypeModel INSTANCE = new LikeTypeModel(TABLE_LIKE_TYPE);

        /**
         * The private constructor keeps the holder from being instantiated; only its static field
         * is used.
         */
        private LikeTypeSingleton(){
        }
    }

    LikeTypeModel(String tb_name) {
        this.tableName = tb_name;
    }

    public static LikeTypeModel getInstance() {
        return LikeTypeSingleton.INSTANCE;
    }

    @Override
    public Class<?> getColumnClass() {
        return null;
    }

    @Override
    public String getCreateSql() {
        StringBuilder builder = new StringBuilder();
        builder.append("create table if not exists ").append(TABLE_LIKE_TYPE).append('(')
                .append(LikeTypeColumns._ID).append(" integer primary key autoincrement,")
                .append(LikeTypeColumns.ID).append(" integer unique on conflict replace,")
                .append(LikeTypeColumns.NAME).append(" text,")
                .append(LikeTypeColumns.NET_URL).append(" text,")
                .append(LikeTypeColumns.LOCAL_URL).append(" text,")
                .append(LikeTypeColumns.IMG).append(" blob,")
                .append(LikeTypeColumns.STATUS).append(" integer,")
                .append(LikeTypeColumns.CONTENT).append(" text,")
                .append(LikeTypeColumns.UPDATE_TIME).append(" integer)");
        return builder.toString();
    }

    @Override
    public Uri getUri() {
        return Uri.parse("content://" + AUTHORITY + "/" + tableName);
    }

    /**
     * Adds the content column in its own transaction, committed by setTransactionSuccessful before
     * endTransaction.
     */
    private void update16To17(SQLiteDatabase db) {
        db.beginTransaction();
        db.execSQL("alter table like_type add content text");
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Adds update_time the same way, as a separate committed step.
     */
    private void update17To18(SQLiteDatabase db) {
        db.beginTransaction();
        db.execSQL("alter table like_type add update_time integer");
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Versions 15 and below go to super.onUpgrade and stop here.
        if (oldVersion <= 15) {
            super.onUpgrade(db, oldVersion, newVersion);
            return;
        }
        switch (oldVersion) {
            // Case 16 has no break, so it falls through into case 17. A version-16 database gets
            // content and then update_time, while a version-17 database gets only update_time.
            // Versions above 17 change nothing.
            case 16:
                update16To17(db);
            case 17:
                update17To18(db);
                break;
            default:
                break;
        }
    }

    public static final class LikeTypeColumns implements BaseColumns {
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String NET_URL = "net_url";
        public static final String LOCAL_URL = "local_url";
        public static final String IMG = "img";
        public static final String STATUS = "status";
        public static final String CONTENT = "content";
        public static final String UPDATE_TIME = "update_time";
   }
}
