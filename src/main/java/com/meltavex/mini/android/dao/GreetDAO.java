/*
 * Reads and writes greeting rows through the content provider at GreetModel's URI, turning each
 * row into a NewsItem and back. getNewsItems, getIdsByUser, clearLatestByUser and deleteByUser
 * work on the rows of one user id. getGreetListItems, getLatestIds, getLatestCount and clearAll
 * span the whole table. A row's latest column holds 1 or 0: rows with 1 are counted, listed by id
 * and tallied per user, and clearLatestByUser resets them to 0 for one user. The column-to-field
 * mapping used by both readers mirrors the one insertNewsItems writes, so a NewsItem's fields come
 * back in the same places.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meltavex.mini.android.model.GreetModel;
import com.meltavex.mini.android.news.GreetListItem;
import com.meltavex.mini.android.news.GreetNewsComparator;
import com.meltavex.mini.android.news.NewsItem;
import com.meltavex.mini.android.news.NewsSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class GreetDAO implements DAO {

    /**
     * Builds one NewsItem per row of the given user and orders the list with GreetNewsComparator.
     * The head_sh column fills vipInfo, official_logo fills salesmanLogoUrl, and greet_msg becomes
     * the URL of a fresh NewsSource.
     */
    public static List<NewsItem> getNewsItems(Context context,
            String userId) {

        String[] projection = { "id", "type", "user_id", "user_name",
                "head_url", "head_sh", "official_logo", "official_type",
                "time", "greet_msg", "latest" };

        String where = "user_id = ?";

        String[] whereArgs = { userId };

        Cursor cursor = context.getContentResolver().query(
                GreetModel.getInstance().getUri(), projection, where,
                whereArgs, null);
        // A missing cursor gives null here, while a query with no matching rows gives an empty
        // list, so callers must handle both.
        if (cursor == null) {
            return null;
        }
        List<NewsItem> list = new LinkedList<NewsItem>();
        try {
            while (cursor.moveToNext()) {
                NewsItem item = new NewsItem();
                item.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                item.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                // user_id is read as a long and turned into its decimal string, e.g. 42 becomes
                // "42".
                item.userId = cursor.getLong(cursor
                        .getColumnIndexOrThrow("user_id"))
                        + "";
                item.userName = cursor.getString(cursor
                        .getColumnIndexOrThrow("user_name"));
                item.headUrl = cursor.getString(cursor
                        .getColumnIndexOrThrow("head_url"));
                item.vipInfo = cursor.getString(cursor
                        .getColumnIndexOrThrow("head_sh"));
                item.salesmanLogoUrl = cursor.getString(cursor
                        .getColumnIndexOrThrow("official_logo"));
                item.salesmanType = cursor.getInt(cursor
                        .getColumnIndexOrThrow("official_type"));
                item.time = cursor
                        .getLong(cursor.getColumnIndexOrThrow("time"));
                // greet_msg is kept as the URL of a new NewsSource; insertNewsItems writes it back
                // from the same place.
                item.source = new NewsSource();
                item.source.setUrl(cursor.getString(cursor
                        .getColumnIndexOrThrow("greet_msg")));
                item.latest = cursor.getInt(cursor
                        .getColumnIndexOrThrow("latest"));
                list.add(item);
            }
            // Sorting sits inside the try, so a failure while reading or sorting skips the
            // remaining rows, drops the exception and returns whatever was added so far.
            Collections.sort(list, new GreetNewsComparator());
        } catch (Exception exception) {

        } finally {
            // The cursor is closed on every path that entered the try, including after an
            // exception.
            cursor.close();
        }
        return list;
    }

    /**
     * Joins the id of every row of the user into one comma-separated string, e.g. ids 4 and 9 give
     * "4,9".
     */
    public static String getIdsByUser(Context context, String userId) {
        String[] projection = { "id" };
        String where = "user_id = ?";
        String[] whereArgs = { userId };
        Cursor cursor = context.getContentResolver().query(
                GreetModel.getInstance().getUri(), projection, where,
                whereArgs, null);
        StringBuilder builder = new StringBuilder();
        if (cursor == null) {
            return "";
        }
        try {
            while (cursor.moveToNext()) {
                builder.append(cursor.getLong(cursor
                        .getColumnIndexOrThrow("id")) + "");
                builder.append(",");
            }
            // Dropping the last character removes the trailing comma. With no rows the builder is
            // empty, substring(0, -1) throws, and the catch turns that into an empty string.
            return builder.substring(0, builder.length() - 1);
        } catch (Exception exception) {
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Sets latest to 0 on every row of the user, which takes those rows out of getLatestIds,
     * getLatestCount and the commentCount tally.
     */
    public static void clearLatestByUser(Context context,
            String userId) {
        ContentValues values = new ContentValues();
        values.put("latest", "0");
        String where = "user_id = ?";
        String[] whereArgs = { userId };
        context.getContentResolver().update(
                GreetModel.getInstance().getUri(), values, where, whereArgs);
    }

    /**
     * Removes every row whose user_id matches; other users' rows stay.
     */
    public static void deleteByUser(Context context, String userId) {
        String where = "user_id = ?";
        String[] whereArgs = { userId };
        context.getContentResolver().delete(
                GreetModel.getInstance().getUri(), where, whereArgs);
    }

    /**
     * Converts each item to a row and hands them all to bulkInsert as one array, returning the
     * count the resolver reports. A null list returns 0 without touching the resolver, while an
     * empty list still calls bulkInsert with a zero-length array.
     */
    public static int insertNewsItems(ArrayList<NewsItem> items,
            Context context) {
        if (items == null) {
            return 0;
        }
        List<ContentValues> contentValueList = new LinkedList<ContentValues>();
        Iterator<NewsItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            NewsItem item = iterator.next();
            ContentValues values = new ContentValues();
            values.put("id", item.id);
            values.put("type", item.type);
            values.put("user_id", item.userId);
            values.put("user_name", item.userName);
            values.put("head_url", item.headUrl);
            values.put("head_sh", item.vipInfo);
            values.put("official_logo", item.salesmanLogoUrl);
            values.put("official_type", item.salesmanType);
            values.put("time", item.time);
            // A missing source is stored as an empty greet_msg rather than null.
            values.put("greet_msg",
                    (item.source == null) ? "" : item.source.getUrl());
            values.put("latest", item.latest);
            contentValueList.add(values);
        }
        ContentValues[] contentValuesArray = new ContentValues[contentValueList
                .size()];
        contentValueList.toArray(contentValuesArray);
        return context.getContentResolver().bulkInsert(
                GreetModel.getInstance().getUri(), contentValuesArray);
    }

    /**
     * Builds one GreetListItem per distinct user from every row of the table, with no user filter.
     * Returns null when there is no cursor, or when an exception occurs while rows are read or
     * grouped.
     */
    public static List<GreetListItem> getGreetListItems(Context context) {
        String[] projection = { "id", "type", "user_id", "user_name",
                "head_url", "head_sh", "official_logo", "official_type",
                "time", "greet_msg", "latest" };
        Cursor cursor = context.getContentResolver().query(
                GreetModel.getInstance().getUri(), projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        // Keyed by the numeric user id. The LinkedHashMap keeps users in first-seen cursor order
        // until the final sort.
        LinkedHashMap<Long, GreetListItem> linkedHashMap = new LinkedHashMap<Long, GreetListItem>();
        List<NewsItem> list = new LinkedList<NewsItem>();

        List<GreetListItem> listItems = null;
        try {
            while (cursor.moveToNext()) {
                NewsItem item = new NewsItem();
                item.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                item.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                item.userId = cursor.getLong(cursor
                        .getColumnIndexOrThrow("user_id"))
                        + "";
                item.userName = cursor.getString(cursor
                        .getColumnIndexOrThrow("user_name"));
                item.headUrl = cursor.getString(cursor
                        .getColumnIndexOrThrow("head_url"));
                item.vipInfo = cursor.getString(cursor
                        .getColumnIndexOrThrow("head_sh"));
                item.salesmanLogoUrl = cursor.getString(cursor
                        .getColumnIndexOrThrow("official_logo"));
                item.salesmanType = cursor.getInt(cursor
                        .getColumnIndexOrThrow("official_type"));
                item.time = cursor
                        .getLong(cursor.getColumnIndexOrThrow("time"));
                item.source = new NewsSource();
                item.source.setUrl(cursor.getString(cursor
                        .getColumnIndexOrThrow("greet_msg")));
                item.latest = cursor.getInt(cursor
                        .getColumnIndexOrThrow("latest"));
                list.add(item);
            }
            for (NewsItem newsItem : list) {
                // userId was built from getLong above, so parsing it back yields the same number.
                long longValue = Long.parseLong(newsItem.userId);
                // The first row seen for a user seeds its entry with every display field,
                // including uid, which later rows never change.
                if (!linkedHashMap.keySet().contains(Long.valueOf(longValue))) {
                    GreetListItem greetListItem = new GreetListItem();
                    greetListItem.time = newsItem.time;
                    greetListItem.content = newsItem.source.getUrl();
                    greetListItem.uid = newsItem.userId;
                    greetListItem.userName = newsItem.userName;
                    greetListItem.avatarUrl = newsItem.headUrl;
                    greetListItem.typeInfo = newsItem.vipInfo;
                    greetListItem.imageUrl = newsItem.salesmanLogoUrl;
                    greetListItem.mediaType = newsItem.type;
                    // The seeding row also counts toward commentCount when its latest is 1.
                    if (newsItem.latest == 1)
                        greetListItem.commentCount++;
                    linkedHashMap.put(Long.valueOf(longValue), greetListItem);
                    continue;
                }
                GreetListItem greetListItem = linkedHashMap.get(Long
                        .valueOf(longValue));
                // Only a strictly newer row replaces the shown fields; with equal times the
                // earlier row's content stays. Example: rows for one user at times 100, 200 and
                // 150 leave the fields of the 200 row.
                if (newsItem.time > greetListItem.time) {
                    greetListItem.time = newsItem.time;
                    greetListItem.content = newsItem.source.getUrl();
                    greetListItem.userName = newsItem.userName;
                    greetListItem.avatarUrl = newsItem.headUrl;
                    greetListItem.typeInfo = newsItem.vipInfo;
                    greetListItem.imageUrl = newsItem.salesmanLogoUrl;
                    greetListItem.mediaType = newsItem.type;
                }
                // commentCount grows by one for every later row of the user with latest == 1,
                // whatever its time. With latest 1 on the rows at 100 and 150 in the example, the
                // count grows by two.
                if (newsItem.latest == 1) {
                    greetListItem.commentCount++;
                }
            }
            listItems = new LinkedList<GreetListItem>();
            for (GreetListItem greetListItem : linkedHashMap.values()) {
                listItems.add(greetListItem);
            }
            // The final order comes from GreetListItem's own ordering, replacing the first-seen
            // order.
            Collections.sort(listItems);
        } catch (Exception e) {
            // The exception is only printed. listItems is returned as it stands: null if the
            // failure came while reading or grouping, or the built list if the failure came during
            // the sort.
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return listItems;
    }

    /**
     * Uses the same comma joining as getIdsByUser, but over rows of any user whose latest is 1.
     */
    public static String getLatestIds(Context context) {
        String[] projection = { "id" };
        String where = "latest = ?";
        String[] whereArgs = { "1" };
        Cursor cursor = context.getContentResolver().query(
                GreetModel.getInstance().getUri(), projection, where,
                whereArgs, null);
        StringBuilder builder = new StringBuilder();
        if (cursor == null) {
            return "";
        }
        try {
            while (cursor.moveToNext()) {
                builder.append(cursor.getLong(cursor
                        .getColumnIndexOrThrow("id")) + "");
                builder.append(",");
            }
            // With no matching rows substring(0, -1) throws; the catch swallows it and the method
            // falls through to return "".
            return builder.substring(0, builder.length() - 1);
        } catch (Exception exception) {

        } finally {
            cursor.close();
        }
        return "";
    }

    /**
     * A null selection deletes every row in the table, for all users.
     */
    public static void clearAll(Context context) {
        context.getContentResolver().delete(
                GreetModel.getInstance().getUri(), null, null);
    }

    /**
     * Counts rows with latest = 1 across all users, and returns 0 when no cursor comes back.
     */
    public static int getLatestCount(Context context) {
        String[] projection = { "id" };
        int count = 0;
        String where = "latest = ?";
        String[] whereArgs = { "1" };
        Cursor cursor = context.getContentResolver().query(
                GreetModel.getInstance().getUri(), projection, where,
                whereArgs, null);
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

}
