/*
 * Lazily created single helper for a second SQLite database file at version 300. Its create and
 * upgrade callbacks are empty, so it creates and migrates no tables.
 */
package com.meltavex.mini.android.contentprovider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RenrenDBContentSync extends SQLiteOpenHelper {

    private static final String dbFileName = "renren.db";
    private static int dbVersion = 300;
    private static RenrenDBContentSync instance = null;
    private int syncCount;

    /**
     * Synchronized so that concurrent first calls build only one instance; only the context from
     * the first call is used to build it.
     */
    public static synchronized RenrenDBContentSync getInstance(Context context) {
        if (instance == null) {
            instance = new RenrenDBContentSync(context);
        }
        return instance;
    }

    private RenrenDBContentSync(Context context) {
        super(context, dbFileName, null, dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
