package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.meltavex.mini.android.model.RewardNewsModel;
import com.meltavex.mini.android.news.NewsItem;
import com.meltavex.mini.android.news.NewsSource;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Static helpers for reward (gift) news rows under the RewardNewsModel URI, laid out as NotifyDAO
 * lays out notification rows, plus the reward amount. A row is unread while latest is 1.
 */
public class RewardDAO implements DAO {

    /**
     * ids is one id or a comma-separated list such as "3,7,"; empty pieces are skipped and an
     * empty list deletes nothing. Returns the number of rows deleted.
     */
    public static int deleteByIds(Context context, String ids) {
        if (TextUtils.isEmpty(ids)) {
            return 0;
        }
        List<String> args = new ArrayList<String>();
        StringBuilder where = new StringBuilder("id in (");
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
        where.append(")");
        return context.getContentResolver().delete(RewardNewsModel.getSingleton().getUri(), where.toString(),
                args.toArray(new String[args.size()]));
    }

    public static int deleteNewsByIds(Context context, String ids) {
        return deleteByIds(context, ids);
    }

    /**
     * A null selection deletes every reward row.
     */
    public static void clearAll(Context context) {
        context.getContentResolver().delete(RewardNewsModel.getSingleton().getUri(), null, null);
    }

    /**
     * Sets latest to 0 on every row. Returns the number of rows updated.
     */
    public static int markAllRead(Context context) {
        ContentValues values = new ContentValues();
        values.put("latest", 0);
        context.getContentResolver().notifyChange(RewardNewsModel.getSingleton().getUri(), null);
        return context.getContentResolver().update(RewardNewsModel.getSingleton().getUri(), values, null, null);
    }

    /**
     * Marks one row read by its id. Returns 0 when no row has that id.
     */
    public static int setHasReadByNewsId(Context context, long id) {
        ContentValues values = new ContentValues();
        values.put("latest", 0);
        context.getContentResolver().notifyChange(RewardNewsModel.getSingleton().getUri(), null);
        return context.getContentResolver().update(RewardNewsModel.getSingleton().getUri(), values, "id=?",
                new String[]{String.valueOf(id)});
    }

    /**
     * Writes one row per item with a single bulkInsert; a null list does nothing. The source name
     * goes into thumb_url and its URL into comment_content, as in NotifyDAO.
     */
    public static void insertNews(List<NewsItem> news, Context context) {
        if (news == null) {
            return;
        }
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
            values.put("rewardAmount", item.rewardAmount);
            if (item.source != null) {
                values.put("thumb_url", item.source.getName());
                values.put("comment_content", item.source.getUrl());
            }
            valuesList.add(values);
        }
        ContentValues[] valuesArray = new ContentValues[valuesList.size()];
        valuesList.copyInto(valuesArray);
        int result = context.getContentResolver().bulkInsert(RewardNewsModel.getSingleton().getUri(), valuesArray);
        Methods.logInfo("RewardDAO", "reward insert = " + result);
    }

    /**
     * Rows oldest first by time. Returns null when the cursor is null, no row matches or the query
     * fails; a bad row ends the scan and keeps the rows read before it.
     */
    public static Vector<NewsItem> queryNews(Context context, String selection, String[] selectionArgs) {
        Vector<NewsItem> newsList = new Vector<NewsItem>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(RewardNewsModel.getSingleton().getUri(),
                    new String[]{"id", "type", "user_id", "user_name", "head_url", "head_star", "official_logo",
                            "official_type", "time", "source_id", "owner_id", "owner_name", "prefix", "title", "sufix",
                            "brief", "latest", "user_count", "thumb_url", "comment_content", "source_type",
                            "source_content", "to_id", "to_name", "group_id", "album_id", "floor", "ids",
                            "rewardAmount"},
                    selection, selectionArgs, "time ASC");
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            do {
                try {
                    NewsItem item = new NewsItem();
                    item.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                    item.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    item.userId = cursor.getString(cursor.getColumnIndexOrThrow("user_id"));
                    item.userName = cursor.getString(cursor.getColumnIndexOrThrow("user_name"));
                    item.headUrl = cursor.getString(cursor.getColumnIndexOrThrow("head_url"));
                    item.vipInfo = cursor.getString(cursor.getColumnIndexOrThrow("head_star"));
                    item.salesmanLogoUrl = cursor.getString(cursor.getColumnIndexOrThrow("official_logo"));
                    item.salesmanType = cursor.getInt(cursor.getColumnIndexOrThrow("official_type"));
                    item.time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
                    item.sourceId = cursor.getLong(cursor.getColumnIndexOrThrow("source_id"));
                    item.ownerId = cursor.getLong(cursor.getColumnIndexOrThrow("owner_id"));
                    item.ownerName = cursor.getString(cursor.getColumnIndexOrThrow("owner_name"));
                    item.prefix = cursor.getString(cursor.getColumnIndexOrThrow("prefix"));
                    item.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    item.suffix = cursor.getString(cursor.getColumnIndexOrThrow("sufix"));
                    item.brief = cursor.getString(cursor.getColumnIndexOrThrow("brief"));
                    item.latest = cursor.getInt(cursor.getColumnIndexOrThrow("latest"));
                    item.userCount = cursor.getInt(cursor.getColumnIndexOrThrow("user_count"));
                    item.sourceType = cursor.getString(cursor.getColumnIndexOrThrow("source_type"));
                    item.sourceContent = cursor.getString(cursor.getColumnIndexOrThrow("source_content"));
                    item.toId = cursor.getLong(cursor.getColumnIndexOrThrow("to_id"));
                    item.toName = cursor.getString(cursor.getColumnIndexOrThrow("to_name"));
                    item.groupId = cursor.getLong(cursor.getColumnIndexOrThrow("group_id"));
                    item.albumId = cursor.getLong(cursor.getColumnIndexOrThrow("album_id"));
                    item.floor = cursor.getLong(cursor.getColumnIndexOrThrow("floor"));
                    item.idsText = cursor.getString(cursor.getColumnIndexOrThrow("ids"));
                    item.rewardAmount = cursor.getString(cursor.getColumnIndexOrThrow("rewardAmount"));
                    NewsSource source = new NewsSource();
                    source.setName(cursor.getString(cursor.getColumnIndexOrThrow("thumb_url")));
                    source.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("comment_content")));
                    item.source = source;
                    newsList.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            } while (cursor.moveToNext());
            return newsList;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
