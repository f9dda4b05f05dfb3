package com.meltavex.mobile.android.network.talk.db.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.meltavex.mobile.android.network.talk.db.orm.util.Log;

/**
 * Entry point of the ORM: opens the database and wraps transactions.
 */
public final class ActiveAndroid {
    private ActiveAndroid() {
    }

    public static void initialize(Context context, boolean loggingEnabled) {
        Log.setEnabled(loggingEnabled);
        Cache.initialize(context);
    }

    public static void dispose() {
        Cache.dispose();
    }

    public static SQLiteDatabase getDatabase() {
        return Cache.openDatabase();
    }

    public static void beginTransaction() {
        Cache.openDatabase().beginTransaction();
    }

    public static void endTransaction() {
        Cache.openDatabase().endTransaction();
    }

    public static void setTransactionSuccessful() {
        Cache.openDatabase().setTransactionSuccessful();
    }

    public static void execSQL(String sql, Object[] bindArgs) {
        Cache.openDatabase().execSQL(sql, bindArgs);
    }
}
