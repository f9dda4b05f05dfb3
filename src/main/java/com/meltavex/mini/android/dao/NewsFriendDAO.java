/*
 * Keeps friend-news rows in the content provider at NewsFriendModel's Uri, turning NewsFriendItem
 * objects into rows and back through one shared column mapping: position goes to head_zhubo, vip
 * info to head_star and source id to shareCount. The mode column tracks read state:
 * setHasReadByNewsId writes 1, clearReadNews deletes those rows, and getNewsFriends skips them.
 * Reading with getNewsFriends also updates shared state. It raises Variables.lastSyncTimeA to the
 * newest row time and raises the SettingManager maximum user id. clearAll resets the sync time to
 * 0 along with the rows.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.meltavex.mini.android.model.NewsFriendModel;
import com.meltavex.mini.android.news.NewsFriendItem;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.Vector;

public class NewsFriendDAO implements DAO {
    private final String TAG = "NewsFriendDAO";

    /**
     * A null list returns without touching the provider, while an empty list still makes one
     * bulkInsert call with zero rows. All rows go to the provider in a single bulkInsert call.
     */
    public void insertNewsFriends(ArrayList<NewsFriendItem> infoList, Context context) {
        ContentValues tempValue;
        if (infoList == null) {
            return;
        }
        Vector<ContentValues> vector = new Vector<ContentValues>();
        for (NewsFriendItem info : infoList) {
            tempValue = new ContentValues();
            tempValue.put("news_id", Long.valueOf(info.getNewsId()));
            tempValue.put("user_id", info.getUserId());
            tempValue.put("user_name", info.getUserName());
            tempValue.put("head_url", info.getHeadUrl());
            tempValue.put("head_star", info.getVipInfo());
            tempValue.put("head_zhubo", Integer.valueOf(info.position));
            tempValue.put("content", info.getContent());
            tempValue.put("shareCount", info.getSourceId());
            tempValue.put("mode", Integer.valueOf(info.getMode()));
            tempValue.put("type", Integer.valueOf(info.getType()));
            tempValue.put("time", Long.valueOf(info.getTime()));
            vector.add(tempValue);
        }
        // bulkInsert takes an array, so the collected values are copied into one sized to match.
        ContentValues[] cvs = new ContentValues[vector.size()];
        vector.copyInto(cvs);
        context.getContentResolver().bulkInsert(NewsFriendModel.getInstance().getUri(), cvs);
    }

    /**
     * Resetting lastSyncTimeA to 0 lets getNewsFriends raise it again from rows stored after this
     * call.
     */
    public void clearAll(Context context) {
        context.getContentResolver().delete(NewsFriendModel.getInstance().getUri(), null, null);
        Variables.lastSyncTimeA = 0;
    }

    public void clearReadNews(Context context) {
        context.getContentResolver().delete(NewsFriendModel.getInstance().getUri(), "mode='1'", null);
    }

    /**
     * userIds is placed into the where clause as written, so it must already be a comma-separated
     * list of ids. For example, "12,34" gives "user_id in (12,34)".
     */
    public void deleteNewsFriendById(Context context, String userIds) {
        context.getContentResolver().delete(NewsFriendModel.getInstance().getUri(), "user_id in (" + userIds + ")", null);
    }

    /**
     * Returns the number of deleted rows, which is 0 when no row has that news id.
     */
    public int deleteNewsFriendByNewsId(Context context, long newsId) {
        return context.getContentResolver().delete(NewsFriendModel.getInstance().getUri(), "news_id=?", new String[]{String.valueOf(newsId)});
    }

    /**
     * A missing row makes getFriendNewsByNewsId return null, so the delete still runs and returns
     * 0. For example, news id 7 stored with type 581 returns 1 and the row stays, while type 256
     * is deleted and its count is returned.
     */
    public int deleteNewsFriendByNewsIdForSync(Context context, long newsId) {
        NewsFriendItem info = getFriendNewsByNewsId(context, newsId);
        // stored items of type 581 are kept and reported as handled
        if (info == null || info.getNewsId() <= 0 || info.getType() != 581) {
            return deleteNewsFriendByNewsId(context, newsId);
        }
        return 1;
    }

    /**
     * Returns the news_id of the first row for the user in _id order, or -1 when the user has no
     * rows or the query throws. All of that user's rows are deleted only after at least one was
     * found. The single bound argument means "in (?)" matches just this one id.
     */
    public long deleteNewsFriendByUserId(Context context, long userId) {
        String where = String.valueOf(userId);
        long newsId = -1;
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = NewsFriendModel.getInstance().getUri();
            String[] strArr = new String[]{"news_id"};
            cursor = contentResolver.query(uri, strArr, "user_id in (?)", new String[]{where}, "_id ASC");
            if (cursor != null && cursor.moveToFirst()) {
                newsId = cursor.getLong(cursor.getColumnIndexOrThrow("news_id"));
                context.getContentResolver().delete(NewsFriendModel.getInstance().getUri(), "user_id in (" + userId + ")", null);
            }
            if (cursor != null) {
                cursor.close();
            }
            return newsId;
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            return newsId;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * Returns unread rows (mode other than '1') newest first. It returns null rather than an empty
     * list when nothing matches or the query fails. If a row fails to read partway through, the
     * rows read before it are still returned.
     */
    public ArrayList<NewsFriendItem> getNewsFriends(Context context) {
        ArrayList<NewsFriendItem> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(NewsFriendModel.getInstance().getUri(), new String[]{"news_id", "user_id", "user_name", "head_url", "head_star", "head_zhubo", "content", "shareCount", "mode", "time", "type"}, "mode<>'1'", null, "time desc");
            if (cursor != null && cursor.moveToFirst()) {
                int iNewsId = cursor.getColumnIndexOrThrow("news_id");
                int iUserId = cursor.getColumnIndexOrThrow("user_id");
                int iUserName = cursor.getColumnIndexOrThrow("user_name");
                int iHeadUrl = cursor.getColumnIndexOrThrow("head_url");
                int iVipInfo = cursor.getColumnIndexOrThrow("head_star");
                int iPosition = cursor.getColumnIndexOrThrow("head_zhubo");
                int iContent = cursor.getColumnIndexOrThrow("content");
                int iShareCount = cursor.getColumnIndexOrThrow("shareCount");
                int iMode = cursor.getColumnIndexOrThrow("mode");
                int iType = cursor.getColumnIndexOrThrow("type");
                int iTime = cursor.getColumnIndexOrThrow("time");
                // reading stops at the first failing row; rows read so far are returned
                try {
                    do {
                        long newsId = cursor.getLong(iNewsId);
                        long userId = cursor.getLong(iUserId);
                        String userFullName = cursor.getString(iUserName);
                        long shareCount = cursor.getLong(iShareCount);
                        String headurl = cursor.getString(iHeadUrl);
                        String headstart = cursor.getString(iVipInfo);
                        String content = cursor.getString(iContent);
                        int ispresent = cursor.getInt(iPosition);
                        int mode = cursor.getInt(iMode);
                        int type = cursor.getInt(iType);
                        long time = cursor.getLong(iTime);
                        NewsFriendItem info = new NewsFriendItem();
                        info.setNewsId(newsId);
                        info.setUserId(userId);
                        info.setUserName(userFullName);
                        info.setVipInfo(headstart);
                        info.setSourceId(shareCount);
                        info.setHeadUrl(headurl);
                        info.setMode(mode);
                        info.setContent(content);
                        info.setType(type);
                        info.setTime(time);
                        info.position = ispresent;
                        // Types 256, 581 and 1089 each map to a relation status. Any other type
                        // leaves relationStatus as the item already holds it.
                        if (type == 256) {
                            info.relationStatus = RelationStatus.APPLY_WATCHED;
                        } else if (type == 581) {
                            info.relationStatus = RelationStatus.NO_WATCH;
                        } else if (type == 1089) {
                            info.relationStatus = RelationStatus.SINGLE_WATCHED;
                        }
                        list.add(info);
                        // The sync time only ever grows here. For example, starting at 0 and
                        // reading rows with times 500 and then 300 leaves it at 500.
                        if (Variables.lastSyncTimeA < time) {
                            Variables.lastSyncTimeA = time;
                        }
                        // The stored maximum user id is raised the same way and is never lowered
                        // by this loop.
                        if (SettingManager.getInstance().getMaxNewsFriendUserId() < userId) {
                            SettingManager.getInstance().setMaxNewsFriendUserId(userId);
                        }
                    } while (cursor.moveToNext());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                if (cursor != null) {
                    cursor.close();
                }
                return list;
            }
            if (cursor != null) {
                cursor.close();
            }
            // No rows or a null cursor give null, the same result as a failed query.
            return null;
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * Returns null when no row matches or the query throws. If several rows share the news id,
     * each later row in _id order overwrites the item, so the last one wins. The news id comes
     * from the argument, not the column. Unlike getNewsFriends, relationStatus is not set here. A
     * read error partway through returns the item only partly filled.
     */
    public NewsFriendItem getFriendNewsByNewsId(Context context, long newsId) {
        Cursor cursor = null;
        NewsFriendItem newsFriendModel = new NewsFriendItem();
        String[] strArr = new String[]{Long.toString(newsId)};
        try {
            cursor = context.getContentResolver().query(NewsFriendModel.getInstance().getUri(), new String[]{"news_id", "user_id", "user_name", "head_url", "head_star", "head_zhubo", "content", "shareCount", "mode", "time", "type"}, "news_id=?", strArr, "_id ASC");
            if (cursor == null || !cursor.moveToFirst()) {
                if (cursor != null) {
                    cursor.close();
                    return null;
                }
                return null;
            }
            int iUserId = cursor.getColumnIndexOrThrow("user_id");
            int iUserName = cursor.getColumnIndexOrThrow("user_name");
            int iHeadUrl = cursor.getColumnIndexOrThrow("head_url");
            int iVipInfo = cursor.getColumnIndexOrThrow("head_star");
            int iPosition = cursor.getColumnIndexOrThrow("head_zhubo");
            int iContent = cursor.getColumnIndexOrThrow("content");
            int iShareCount = cursor.getColumnIndexOrThrow("shareCount");
            int iMode = cursor.getColumnIndexOrThrow("mode");
            int iType = cursor.getColumnIndexOrThrow("type");
            int iTime = cursor.getColumnIndexOrThrow("time");
            try {
                do {
                    long userId = cursor.getLong(iUserId);
                    String userFullName = cursor.getString(iUserName);
                    long shareCount = cursor.getLong(iShareCount);
                    String headurl = cursor.getString(iHeadUrl);
                    String headstart = cursor.getString(iVipInfo);
                    String content = cursor.getString(iContent);
                    int ispresent = cursor.getInt(iPosition);
                    int mode = cursor.getInt(iMode);
                    int type = cursor.getInt(iType);
                    long time = cursor.getLong(iTime);
                    newsFriendModel.setNewsId(newsId);
                    newsFriendModel.setUserId(userId);
                    newsFriendModel.setUserName(userFullName);
                    newsFriendModel.setSourceId(shareCount);
                    newsFriendModel.setHeadUrl(headurl);
                    newsFriendModel.setVipInfo(headstart);
                    newsFriendModel.setMode(mode);
                    newsFriendModel.setContent(content);
                    newsFriendModel.setType(type);
                    newsFriendModel.setTime(time);
                    newsFriendModel.position = ispresent;
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (cursor != null) {
                cursor.close();
            }
            return newsFriendModel;
        } catch (Exception e2) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * Returns how many rows were marked read, which is 0 when the news id is absent.
     */
    public int setHasReadByNewsId(Context context, long newsId) {
        ContentValues values = new ContentValues();
        values.put("mode", Integer.valueOf(1));
        return context.getContentResolver().update(NewsFriendModel.getInstance().getUri(), values, "news_id=?", new String[]{String.valueOf(newsId)});
    }

    /**
     * Finds unread (mode '0') rows of type 256 for the user. Returns 0 when none exist or the
     * query fails before any row is read.
     */
    public long getunReadFriendNewsIdByUid(long uid, Context mContext) {
        long newsId = 0;
        Cursor friendNewscursor = null;
        try {
            String[] selectionArgs = new String[]{Long.toString(uid), Long.toString(256)};
            friendNewscursor = mContext.getContentResolver().query(NewsFriendModel.getInstance().getUri(), new String[]{"news_id"}, "user_id=? AND mode='0' AND type=?", selectionArgs, "time ASC");
            if (friendNewscursor == null || !friendNewscursor.moveToFirst()) {
                if (friendNewscursor != null) {
                    friendNewscursor.close();
                }
                return 0;
            }
            // Rows are sorted by time ascending, so the surviving value is the news id with the
            // latest time.
            int iNewsId = friendNewscursor.getColumnIndexOrThrow("news_id");
            // the last matching row wins
            try {
                do {
                    newsId = friendNewscursor.getLong(iNewsId);
                } while (friendNewscursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (friendNewscursor != null) {
                friendNewscursor.close();
            }
            return newsId;
        } catch (Exception e2) {
            e2.printStackTrace();
            if (friendNewscursor != null) {
                friendNewscursor.close();
            }
            return newsId;
        } catch (Throwable th) {
            if (friendNewscursor != null) {
                friendNewscursor.close();
            }
            throw th;
        }
    }

    /**
     * Works as an upsert keyed on user_id: every row for that user gets all fields overwritten,
     * including news_id. A new row is inserted only when the update matched none. For example,
     * user 42 with two stored rows ends up with two identical rows and no insert.
     */
    public void updateStatusById(Context context, NewsFriendItem newsfriend) {
        long userId = newsfriend.getUserId();
        ContentValues contentValues = new ContentValues();
        contentValues.put("news_id", Long.valueOf(newsfriend.getNewsId()));
        contentValues.put("user_id", newsfriend.getUserId());
        contentValues.put("user_name", newsfriend.getUserName());
        contentValues.put("head_url", newsfriend.getHeadUrl());
        contentValues.put("head_star", newsfriend.getVipInfo());
        contentValues.put("head_zhubo", Integer.valueOf(newsfriend.position));
        contentValues.put("content", newsfriend.getContent());
        contentValues.put("shareCount", newsfriend.getSourceId());
        contentValues.put("mode", Integer.valueOf(newsfriend.getMode()));
        contentValues.put("type", Integer.valueOf(newsfriend.getType()));
        contentValues.put("time", Long.valueOf(newsfriend.getTime()));
        int i = context.getContentResolver().update(NewsFriendModel.getInstance().getUri(), contentValues, "user_id=?", new String[]{String.valueOf(userId)});
        new StringBuilder("update row = ").append(i);
        if (i == 0) {
            context.getContentResolver().insert(NewsFriendModel.getInstance().getUri(), contentValues);
        }
    }
}
