/*
 * Opens the oplogcache.db SQLite file, which holds one row per log item keyed by its timestamp and
 * indexed by user id for the per-user queries. Both creation and upgrade drop and rebuild the
 * table, so a version change discards every stored row.
 */
package com.meltavex.mini.android.statisticsLog;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OpLogQueue$OpLogDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "oplogcache.db";
    private static final int DB_VERSION = 1;

    public OpLogQueue$OpLogDbHelper(Context context) {
        super(context, "oplogcache.db", null, 1);
    }

    private static void createTables(SQLiteDatabase database) {
        database.execSQL("drop table if exists oplog_item;");
        // Because time_stamp is the primary key, two items with the same millisecond timestamp
        // cannot both be stored.
        database.execSQL("create table oplog_item (\n    time_stamp  long primary key,\n    uid         long,\n    opkey       text,\n    lparam      text,\n    rparam      text,\n    extra       text\n);");
        database.execSQL("create index idx_oplog_item_uid on oplog_item (\n      uid\n);");
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        createTables(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        createTables(database);
    }
}
