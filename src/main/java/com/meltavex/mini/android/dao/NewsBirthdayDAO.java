package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meltavex.mini.android.model.NewsBirthdayModel;
import com.meltavex.mini.android.model.NewsBirthdayModel.NewsBirthday;
import com.meltavex.mini.android.news.NewsBirthdayItem;

import java.util.List;
import java.util.Vector;

/**
 * Keeps the birthday reminders under the NewsBirthdayModel URI, one row per friend's user id.
 */
public class NewsBirthdayDAO implements DAO {

    /**
     * Returns the count from bulkInsert, or 0 for a null list. A stored user id is replaced, so
     * its blessed flag is the one the item carries.
     */
    public int insertNewsBirthday(List<NewsBirthdayItem> items, Context context) {
        if (items == null) {
            return 0;
        }
        Vector<ContentValues> rows = new Vector<ContentValues>();
        for (NewsBirthdayItem item : items) {
            ContentValues values = new ContentValues();
            values.put(NewsBirthday.USER_ID, Long.valueOf(item.getUserId()));
            values.put(NewsBirthday.USER_NAME, item.getUserName());
            values.put(NewsBirthday.HEAD_URL, item.getHeadUrl());
            values.put(NewsBirthday.BIRTHDAY, item.getBirthday());
            values.put(NewsBirthday.IS_BLESSED, Integer.valueOf(item.blessed));
            rows.add(values);
        }
        ContentValues[] valueArray = new ContentValues[rows.size()];
        rows.copyInto(valueArray);
        return context.getContentResolver().bulkInsert(NewsBirthdayModel.getInstance().getUri(), valueArray);
    }

    /**
     * Stored reminders in the order they were inserted. Empty, never null, when there are none or
     * the query fails.
     */
    public Vector<NewsBirthdayItem> getNewsBirthdayList(Context context) {
        Vector<NewsBirthdayItem> items = new Vector<NewsBirthdayItem>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(NewsBirthdayModel.getInstance().getUri(),
                    new String[]{NewsBirthday.USER_ID, NewsBirthday.USER_NAME, NewsBirthday.HEAD_URL,
                            NewsBirthday.BIRTHDAY, NewsBirthday.IS_BLESSED}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    NewsBirthdayItem item = new NewsBirthdayItem();
                    item.setUserId(cursor.getLong(cursor.getColumnIndexOrThrow(NewsBirthday.USER_ID)));
                    item.setUserName(cursor.getString(cursor.getColumnIndexOrThrow(NewsBirthday.USER_NAME)));
                    item.setHeadUrl(cursor.getString(cursor.getColumnIndexOrThrow(NewsBirthday.HEAD_URL)));
                    item.setBirthday(cursor.getString(cursor.getColumnIndexOrThrow(NewsBirthday.BIRTHDAY)));
                    item.setBlessed(cursor.getInt(cursor.getColumnIndexOrThrow(NewsBirthday.IS_BLESSED)));
                    items.add(item);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }

    /**
     * Marks the reminder for this user as blessed.
     */
    public int updateNewsBirthday(Context context, long userId) {
        ContentValues values = new ContentValues();
        values.put(NewsBirthday.IS_BLESSED, Integer.valueOf(1));
        return context.getContentResolver().update(NewsBirthdayModel.getInstance().getUri(), values,
                NewsBirthday.USER_ID + "=?", new String[]{String.valueOf(userId)});
    }

    public int deleteNewsBirthday(long userId, Context context) {
        return context.getContentResolver().delete(NewsBirthdayModel.getInstance().getUri(),
                NewsBirthday.USER_ID + "=?", new String[]{String.valueOf(userId)});
    }

    public int deleteAllNewsBirthday(Context context) {
        return context.getContentResolver().delete(NewsBirthdayModel.getInstance().getUri(), null, null);
    }
}
