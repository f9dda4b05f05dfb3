package com.meltavex.mobile.android.network.talk.db.orm.util;

import android.database.Cursor;

import com.meltavex.mobile.android.network.talk.db.orm.Cache;

public final class SQLiteUtils {
    private SQLiteUtils() {
    }

    public static Cursor rawQuery(String sql) {
        return Cache.openDatabase().rawQuery(sql, null);
    }

    public static Cursor rawQuery(String sql, String[] selectionArgs) {
        return Cache.openDatabase().rawQuery(sql, selectionArgs);
    }
}
