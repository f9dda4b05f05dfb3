/*
 * Stores notification news items in the table behind NotifyNewsModel's content URI and reads them
 * back, using the ContentResolver for every operation. insertNews flattens each NewsItem into a
 * ContentValues row and bulk-inserts the rows. queryNews rebuilds NewsItem objects from the same
 * column names, so the two column lists must stay in step. The latest column serves as the unread
 * flag: markAllRead and setHasReadByNewsId set it to 0, and getUnreadNews selects rows where it is
 * 1. Rows are deleted either by a list of ids or all at once.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meltavex.mini.android.model.NotifyNewsModel;
import com.meltavex.mini.android.news.NewsItem;
import com.meltavex.mini.android.news.NewsSource;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Every operation except getNews and getUnreadNews is static; those two are instance methods that
 * only delegate to queryNews with a fixed selection.
 */
public class NotifyDAO implements DAO {
    /**
     * Deletes the rows whose id is in ids. The ids text is pasted verbatim into the selection, so
     * the caller must pass a comma-separated list: "3,7" becomes "id in (3,7)". Returns the number
     * of deleted rows that the resolver reports.
     */
    public static int deleteByIds(Context context, String ids) {
        return context.getContentResolver().delete(
                NotifyNewsModel.getInstance().getUri(),
                "id in (" + ids + ")", null);
    }

    /**
     * Passing a null selection to ContentResolver.delete removes every row of the notification
     * table.
     */
    public static void clearAll(Context context) {
        context.getContentResolver().delete(
                NotifyNewsModel.getInstance().getUri(), null, null);
    }

    /**
     * Clears the unread flag on every row by writing latest=0 with no selection, and returns the
     * number of rows updated.
     */
    public static int markAllRead(Context context) {
        ContentValues values = new ContentValues();
        values.put("latest", 0);
        context.getContentResolver().notifyChange(
                NotifyNewsModel.getInstance().getUri(), null);
        return context.getContentResolver().update(
                NotifyNewsModel.getInstance().getUri(), values, null, null);
    }

    /**
     * A null list is ignored and nothing is inserted; an empty list still reaches bulkInsert, with
     * a zero-length array.
     */
    public static void insertNews(ArrayList<NewsItem> news, Context context) {
        if (news == null) {
            return;
        }
        // Rows are collected in a Vector and then copied into an array, because bulkInsert takes a
        // ContentValues array.
        Vector<ContentValues> valuesList = new Vector<ContentValues>();
        for (NewsItem item : news) {
            ContentValues values = new ContentValues();
            values.put("id", item.id);
            values.put("type", item.type);
            values.put("user_id", item.userId);
            values.put("user_name", item.userName);
            values.put("head_url", item.headUrl);
            values.put("head_star", item.vipInfo);
            values.put("official_logo", item.salesmanLogoUrl);
            values.put("official_type", item.salesmanType);
            values.put("time", item.time);
            values.put("source_id", item.sourceId);
            values.put("owner_id", item.ownerId);
            values.put("owner_name", item.ownerName);
            values.put("prefix", item.prefix);
            values.put("title", item.title);
            values.put("sufix", item.suffix);
            values.put("brief", item.brief);
            values.put("latest", item.latest);
            values.put("user_count", item.userCount);
            values.put("source_type", item.sourceType);
            values.put("source_content", item.sourceContent);
            values.put("to_id", item.toId);
            values.put("to_name", item.toName);
            values.put("group_id", item.groupId);
            values.put("album_id", item.albumId);
            values.put("floor", item.floor);
            values.put("ids", item.idsText);
            // When the item has a source, its name is kept in the thumb_url column and its url in
            // comment_content, and queryNews reads them back from those same columns into a new
            // NewsSource. Without a source, both columns are left out of the row.
            if (item.source != null) {
                values.put("thumb_url", item.source.getName());
                values.put("comment_content", item.source.getUrl());
            }
            valuesList.add(values);
        }
        ContentValues[] valuesArray = new ContentValues[valuesList.size()];
        valuesList.copyInto(valuesArray);
        // result is the row count that bulkInsert reports; it is only logged and is not returned
        // to the caller.
        int result = context.getContentResolver().bulkInsert(
                NotifyNewsModel.getInstance().getUri(), valuesArray);
        Methods.logInfo("NotifyDAO", "通知 insert = " + result);
    }

    /**
     * Marks one item as read by setting latest to 0 on the row whose id equals Id. The id is bound
     * as a selection argument. Returns the number of rows changed, which is 0 when no row has that
     * id.
     */
    public static int setHasReadByNewsId(Context context, long Id) {
        ContentValues values = new ContentValues();
        values.put("latest", 0);
        context.getContentResolver().notifyChange(
                NotifyNewsModel.getInstance().getUri(), null);
        return context.getContentResolver().update(
                NotifyNewsModel.getInstance().getUri(), values,
                "id=?",
                new String[] { String.valueOf(Id) });
    }

    /**
     * Runs selection against the notification table, where null means all rows, orders the rows by
     * time ascending and turns each row into a NewsItem. Returns null rather than an empty vector
     * when the cursor is null, has no rows, or the query throws, so callers must check for null.
     */
    public static Vector<NewsItem> queryNews(Context context, String selection) {
        Vector<NewsItem> mNewsList = new Vector<NewsItem>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    NotifyNewsModel.getInstance().getUri(),
                    new String[] { "id", "type", "user_id", "user_name", "head_url", "head_star",
                            "official_logo", "official_type", "time", "source_id", "owner_id", "owner_name",
                            "prefix", "title", "sufix", "brief", "latest", "user_count", "thumb_url",
                            "comment_content", "source_type", "source_content", "to_id", "to_name", "group_id",
                            "album_id", "floor", "ids" },
                    selection, null, "time ASC");
            // This early return still runs the finally block, so the cursor is closed on this path
            // too.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            // Column indexes are looked up once, before the loop. getColumnIndexOrThrow throws if
            // a name is missing; the outer catch handles that, and the method then returns null.
            final int colId = cursor.getColumnIndexOrThrow("id");
            final int colNewsType = cursor.getColumnIndexOrThrow("type");
            final int colUserId = cursor.getColumnIndexOrThrow("user_id");
            final int colUserName = cursor.getColumnIndexOrThrow("user_name");
            final int colHeadUrl = cursor.getColumnIndexOrThrow("head_url");
            final int colHeadStar = cursor.getColumnIndexOrThrow("head_star");
            final int colOfficialLoge = cursor.getColumnIndexOrThrow("official_logo");
            final int colOfficialType = cursor.getColumnIndexOrThrow("official_type");
            final int colTime = cursor.getColumnIndexOrThrow("time");
            final int colSourceId = cursor.getColumnIndexOrThrow("source_id");
            final int colOwnerId = cursor.getColumnIndexOrThrow("owner_id");
            final int colOwnerName = cursor.getColumnIndexOrThrow("owner_name");
            final int colPrefix = cursor.getColumnIndexOrThrow("prefix");
            final int colTitle = cursor.getColumnIndexOrThrow("title");
            final int colSufix = cursor.getColumnIndexOrThrow("sufix");
            final int colBrief = cursor.getColumnIndexOrThrow("brief");
            final int colLatest = cursor.getColumnIndexOrThrow("latest");
            final int colUserCount = cursor.getColumnIndexOrThrow("user_count");
            final int colName = cursor.getColumnIndexOrThrow("thumb_url");
            final int colUrl = cursor.getColumnIndexOrThrow("comment_content");
            final int colSourceType = cursor.getColumnIndexOrThrow("source_type");
            final int colSourceContent = cursor.getColumnIndexOrThrow("source_content");
            final int colToId = cursor.getColumnIndexOrThrow("to_id");
            final int colToName = cursor.getColumnIndexOrThrow("to_name");
            final int colGroupId = cursor.getColumnIndexOrThrow("group_id");
            final int colAlbumId = cursor.getColumnIndexOrThrow("album_id");
            final int colFloor = cursor.getColumnIndexOrThrow("floor");
            final int colIds = cursor.getColumnIndexOrThrow("ids");
            do {
                try {
                    long id = cursor.getLong(colId);
                    int type = cursor.getInt(colNewsType);
                    String userId = cursor.getString(colUserId);
                    String userName = cursor.getString(colUserName);
                    String headUrl = cursor.getString(colHeadUrl);
                    String headStar = cursor.getString(colHeadStar);
                    String officialLoge = cursor.getString(colOfficialLoge);
                    int officialType = cursor.getInt(colOfficialType);
                    long time = cursor.getLong(colTime);
                    long sourceId = cursor.getLong(colSourceId);
                    long ownerId = cursor.getLong(colOwnerId);
                    String ownerName = cursor.getString(colOwnerName);
                    String prefix = cursor.getString(colPrefix);
                    String title = cursor.getString(colTitle);
                    String sufix = cursor.getString(colSufix);
                    String brief = cursor.getString(colBrief);
                    int latest = cursor.getInt(colLatest);
                    int userCount = cursor.getInt(colUserCount);
                    String uname = cursor.getString(colName);
                    String url = cursor.getString(colUrl);
                    String sourceType = cursor.getString(colSourceType);
                    String sourceContent = cursor.getString(colSourceContent);
                    long toId = cursor.getLong(colToId);
                    String toName = cursor.getString(colToName);
                    long groupId = cursor.getLong(colGroupId);
                    long albumId = cursor.getLong(colAlbumId);
                    long floor = cursor.getLong(colFloor);
                    String ids = cursor.getString(colIds);
                    NewsItem newsItem = new NewsItem();
                    newsItem.id = id;
                    newsItem.type = type;
                    newsItem.userId = userId;
                    newsItem.userName = userName;
                    newsItem.headUrl = headUrl;
                    newsItem.vipInfo = headStar;
                    newsItem.salesmanLogoUrl = officialLoge;
                    newsItem.salesmanType = officialType;
                    newsItem.time = time;
                    newsItem.sourceId = sourceId;
                    newsItem.ownerId = ownerId;
                    newsItem.ownerName = ownerName;
                    newsItem.prefix = prefix;
                    newsItem.title = title;
                    newsItem.suffix = sufix;
                    newsItem.brief = brief;
                    newsItem.latest = latest;
                    newsItem.userCount = userCount;
                    newsItem.sourceType = sourceType;
                    newsItem.sourceContent = sourceContent;
                    newsItem.toId = toId;
                    newsItem.toName = toName;
                    newsItem.groupId = groupId;
                    newsItem.albumId = albumId;
                    newsItem.floor = floor;
                    newsItem.idsText = ids;
                    // A NewsSource is built for every row, so each returned item has a non-null
                    // source even when both stored values are null.
                    NewsSource newsSource = new NewsSource();
                    newsSource.setName(uname);
                    newsSource.setUrl(url);
                    newsItem.source = newsSource;
                    mNewsList.add(newsItem);
                } catch (Exception e) {
                    // a row that cannot be read ends the scan; rows read so far are kept
                    e.printStackTrace();
                    break;
                }
            } while (cursor.moveToNext());

            return mNewsList;
        } catch (Exception e) {
            // A failure outside the per-row reads, such as in query or in a column lookup, is
            // printed, and control falls through to return null.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
    
    /**
     * Returns every stored notification, oldest first, or null when there are none.
     */
    public final Vector<NewsItem> getNews(Context context) {
        return queryNews(context, null);
    }
    
    /**
     * Returns only the rows whose latest flag is 1, that is the unread items, oldest first, or
     * null when there are none.
     */
    public final Vector<NewsItem> getUnreadNews(Context context) {
        return queryNews(context, "latest=1");
    }
}
