package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.meltavex.mini.android.model.NewPushModel;
import com.meltavex.mini.android.model.NewPushModel.NewPushItem;
import com.meltavex.mini.android.news.NewsConstant;
import com.meltavex.mini.android.news.NewsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for the pushed-news ids under the NewPushModel URI. is_notify is 1 for feed
 * (notification) types and 0 for message-centre types; the counts keep the two apart.
 */
public class NewPushDAO implements DAO {

    private static int notifyFlag(NewsItem newsItem) {
        return NewsConstant.isFeedNewsType(newsItem.type) ? 1 : 0;
    }

    /**
     * Returns the count from bulkInsert. A null item returns 0 without touching the provider; a
     * stored news id is replaced.
     */
    public static int insertNewsItem(NewsItem newsItem, Context context) {
        if (newsItem == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put(NewPushItem.ID, Long.valueOf(newsItem.id));
        values.put(NewPushItem.TYPE, Integer.valueOf(newsItem.type));
        values.put(NewPushItem.HEAD_URL, newsItem.headUrl);
        values.put(NewPushItem.TIME, Long.valueOf(newsItem.time));
        values.put(NewPushItem.IS_NOTIFY, Integer.valueOf(notifyFlag(newsItem)));
        return context.getContentResolver().bulkInsert(NewPushModel.getInstance().getUri(), new ContentValues[]{values});
    }

    /**
     * Returns the number of rows deleted.
     */
    public static int deleteById(long newsId, Context context) {
        return context.getContentResolver().delete(NewPushModel.getInstance().getUri(), NewPushItem.ID + "=?",
                new String[]{String.valueOf(newsId)});
    }

    /**
     * Counts the stored rows whose news id is in ids (one id or a comma-joined list such as
     * "5,7,9") and whose is_notify equals isNotify. An empty list counts 0.
     */
    public static int countByIds(String ids, Context context, int isNotify) {
        if (TextUtils.isEmpty(ids)) {
            return 0;
        }
        List<String> args = new ArrayList<String>();
        StringBuilder where = new StringBuilder(NewPushItem.ID + " in (");
        for (String id : ids.split(",")) {
            String trimmed = id.trim();
            if (trimmed.length() > 0) {
                where.append(args.isEmpty() ? "?" : ",?");
                args.add(trimmed);
            }
        }
        if (args.isEmpty()) {
            return 0;
        }
        where.append(") AND " + NewPushItem.IS_NOTIFY + "=?");
        args.add(String.valueOf(isNotify));
        return count(context, where.toString(), args.toArray(new String[args.size()]));
    }

    /**
     * Counts the stored rows for this item's news id in the item's own kind (notify or not).
     */
    public static int countItems(NewsItem newsItem, Context context) {
        if (newsItem == null) {
            return 0;
        }
        return count(context, NewPushItem.ID + "=? AND " + NewPushItem.IS_NOTIFY + "=?",
                new String[]{String.valueOf(newsItem.id), String.valueOf(notifyFlag(newsItem))});
    }

    private static int count(Context context, String where, String[] whereArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(NewPushModel.getInstance().getUri(),
                    new String[]{NewPushItem.ID}, where, whereArgs, null);
            return cursor == null ? 0 : cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
