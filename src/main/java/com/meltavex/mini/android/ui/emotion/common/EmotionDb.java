/*
 * Opens emotion.db at schema version 3 and creates the emotions table from EmotionColunms.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EmotionDb extends SQLiteOpenHelper {
    private static String databaseName = "emotion.db";
    private static int VERSION = 3;

    public EmotionDb(Context context) {
        super(context, databaseName, (SQLiteDatabase.CursorFactory) null, VERSION);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(EmotionColunms.createTableSql);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Moving to a higher version drops the table, losing every cached emotion, and the
        // following onCreate rebuilds it empty; without the drop, IF NOT EXISTS makes onCreate a
        // no-op.
        if (newVersion > oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS emotions");
        }
        onCreate(db);
    }
}
