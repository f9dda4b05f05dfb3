package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.meltavex.mini.android.model.NewsModel;
import com.meltavex.mini.android.news.NewsItem;
import com.meltavex.mini.android.news.NewsSource;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Reads and writes news rows under the NewsModel URI. A row is unread while latest is 1; every
 * "read" method sets latest to 0.
 */
public class NewsDAO implements DAO {

    /**
     * Unread special news: types above 300000, and types 1032 and 541, as
     * LocalMessageHelper.getUnreadSpecialNews picks them.
     */
    private static final String SPECIAL_UNREAD = "latest=1 AND (type>? OR type=? OR type=?)";

    private static final String[] COLUMNS = {"id", "type", "user_id", "user_name", "head_url", "head_star",
            "official_logo", "official_type", "time", "source_id", "owner_id", "owner_name", "prefix", "title",
            "sufix", "brief", "latest", "user_count", "thumb_url", "comment_content", "source_type",
            "source_content", "to_id", "to_name", "group_id", "album_id", "floor", "ids", "share_id",
            "source_owner_id", "share_time", "share_name", "share_img", "like_count", "gift_name", "gift_count"};

    /**
     * Writes one row per item with a single bulkInsert; a stored id is replaced. A null list does
     * nothing. The source name goes into thumb_url and its URL into comment_content, as NotifyDAO
     * does.
     */
    public void insertNews(List<NewsItem> news, Context context) {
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
            values.put("share_id", item.shareId);
            values.put("source_owner_id", item.sourceOwnerId);
            values.put("share_time", item.shareTime);
            values.put("share_name", item.shareName);
            values.put("share_img", item.shareImg);
            values.put("like_count", item.likeCount);
            values.put("gift_name", item.giftName);
            values.put("gift_count", item.giftCount);
            if (item.source != null) {
                values.put("thumb_url", item.source.getName());
                values.put("comment_content", item.source.getUrl());
            }
            valuesList.add(values);
        }
        ContentValues[] valuesArray = new ContentValues[valuesList.size()];
        valuesList.copyInto(valuesArray);
        int result = context.getContentResolver().bulkInsert(NewsModel.getInstance().getUri(), valuesArray);
        Methods.logInfo("NewsDAO", "news insert = " + result);
    }

    /**
     * Rows oldest first by time. Returns null when the cursor is null, no row matches or the
     * query fails; a bad row ends the scan and keeps the rows read before it.
     */
    private Vector<NewsItem> queryNews(Context context, String selection, String[] selectionArgs) {
        Vector<NewsItem> newsList = new Vector<NewsItem>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(NewsModel.getInstance().getUri(), COLUMNS, selection,
                    selectionArgs, "time ASC");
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
                    item.shareId = cursor.getLong(cursor.getColumnIndexOrThrow("share_id"));
                    item.sourceOwnerId = cursor.getLong(cursor.getColumnIndexOrThrow("source_owner_id"));
                    item.shareTime = cursor.getLong(cursor.getColumnIndexOrThrow("share_time"));
                    item.shareName = cursor.getString(cursor.getColumnIndexOrThrow("share_name"));
                    item.shareImg = cursor.getString(cursor.getColumnIndexOrThrow("share_img"));
                    item.likeCount = cursor.getInt(cursor.getColumnIndexOrThrow("like_count"));
                    item.giftName = cursor.getString(cursor.getColumnIndexOrThrow("gift_name"));
                    item.giftCount = cursor.getString(cursor.getColumnIndexOrThrow("gift_count"));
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

    /**
     * All news rows, or null as queryNews gives it.
     */
    public Vector<NewsItem> getNews(Context context) {
        return queryNews(context, null, null);
    }

    /**
     * Rows still unread (latest = 1), or null as queryNews gives it.
     */
    public Vector<NewsItem> getUnReadNews(Context context) {
        return queryNews(context, "latest=?", new String[]{"1"});
    }

    /**
     * Unread rows about one source of one type, or null as queryNews gives it.
     */
    public Vector<NewsItem> getUnreadNewsBySourceId(Context context, long sourceId, int type) {
        return queryNews(context, "latest=? AND source_id=? AND type=?",
                new String[]{"1", String.valueOf(sourceId), String.valueOf(type)});
    }

    private int markRead(Context context, String where, String[] whereArgs) {
        ContentValues values = new ContentValues();
        values.put("latest", 0);
        context.getContentResolver().notifyChange(NewsModel.getInstance().getUri(), null);
        return context.getContentResolver().update(NewsModel.getInstance().getUri(), values, where, whereArgs);
    }

    /**
     * Marks every row read. Returns the number of rows updated.
     */
    public int readAllNews(Context context) {
        return markRead(context, null, null);
    }

    public int setHasReadAllNews(Context context) {
        return readAllNews(context);
    }

    /**
     * Marks the unread special news read, and only those.
     */
    public int setHasReadAllNotify(Context context) {
        return markRead(context, SPECIAL_UNREAD, new String[]{"300000", "1032", "541"});
    }

    /**
     * Returns 0 when no row has that id.
     */
    public int setHasReadByNewsId(Context context, long newsId) {
        return markRead(context, "id=?", new String[]{String.valueOf(newsId)});
    }

    public int setHasReadBySourceId(Context context, long sourceId, int type) {
        return markRead(context, "source_id=? AND type=?",
                new String[]{String.valueOf(sourceId), String.valueOf(type)});
    }

    /**
     * A null selection deletes every news row.
     */
    public void clearAll(Context context) {
        context.getContentResolver().delete(NewsModel.getInstance().getUri(), null, null);
    }

    /**
     * ids is one id or a comma-separated list such as "7,8,"; empty pieces are skipped, and an
     * empty list deletes nothing. Returns the number of rows deleted.
     */
    public int deleteNewsById(Context context, String ids) {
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
        return context.getContentResolver().delete(NewsModel.getInstance().getUri(), where.toString(),
                args.toArray(new String[args.size()]));
    }

    public int deleteNewsByNewsId(Context context, long newsId) {
        return context.getContentResolver().delete(NewsModel.getInstance().getUri(), "id=?",
                new String[]{String.valueOf(newsId)});
    }

    /**
     * Removes the stored news from one user about one source of one type.
     */
    public int deleteNewsByUIdSourceIdType(Context context, String userId, String sourceId, String type) {
        return context.getContentResolver().delete(NewsModel.getInstance().getUri(),
                "user_id=? AND source_id=? AND type=?", new String[]{userId, sourceId, type});
    }
}
