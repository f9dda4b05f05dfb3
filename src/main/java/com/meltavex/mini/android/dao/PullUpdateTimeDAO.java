/*
 * Stores and reads back a per-page "last updated" time in the update-time content provider, kept
 * as a "yyyy-MM-dd HH:mm:ss" string in the default time zone.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meltavex.mini.android.model.PullUpdateTimeModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PullUpdateTimeDAO implements DAO {
    /**
     * Only updates rows whose `pageName` matches, so nothing is written for a page with no row;
     * errors are swallowed.
     */
    public static void setUpdateTime(Context context, String pageName, long updatetime) {
        try {
            StringBuffer where = new StringBuffer("pageName").append(" = ? ");
            ContentValues values = new ContentValues();
            // Milliseconds are dropped, so 10 500 ms after a whole second read back as that whole
            // second.
            values.put("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(updatetime)));
            context.getContentResolver().update(PullUpdateTimeModel.getInstance().getUri(), values, where.toString(), new String[]{pageName});
        } catch (Exception e) {
        }
    }

    /** The time last written for pageName, in milliseconds, or 0 when there is none. */
    public static long getUpdateTime(Context context, String pageName) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(PullUpdateTimeModel.getInstance().getUri(), new String[]{"updateTime"},
                    "pageName = ?", new String[]{pageName}, null);
            // A missing row or a null value falls through to the 0 result, and so does a parse
            // failure.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(cursor.getString(0)).getTime();
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0L;
    }
}
