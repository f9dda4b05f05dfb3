package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meltavex.mini.android.model.ViewedShortVideoModel;
import com.meltavex.mini.android.model.ViewedShortVideoModel$ViewedShortVideoItem;
import com.meltavex.mini.android.profile.shortVideo.ShortVideoModel;
import com.meltavex.mini.android.video.play.entity.ShortVideoItem;

import java.util.Vector;

/**
 * Keeps the short videos a user has watched under the ViewedShortVideoModel URI, one row per video
 * id, with the viewer's user id and the time it was watched.
 */
public class ViewedShortVideoDAO implements DAO {

    /**
     * Records that viewerId watched the video at viewedTime. A video already stored is replaced,
     * so the latest viewing wins. A null item is ignored.
     */
    public void insertShortVideoItem(Context context, long viewedTime, ShortVideoItem item, int viewerId) {
        if (item == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_ID, Long.valueOf(item.id));
        values.put(ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_OWNER_ID, Long.valueOf(item.userId));
        values.put(ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_DURATION, Integer.valueOf(item.totalTime));
        values.put(ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_TITLE, item.title);
        values.put(ViewedShortVideoModel$ViewedShortVideoItem.VIEWED_TIME, Long.valueOf(viewedTime));
        values.put(ViewedShortVideoModel$ViewedShortVideoItem.VIEWERS_COUNT, Integer.valueOf(item.viewerCount));
        values.put(ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_OWNER_HEAD_URL, item.headUrl);
        values.put(ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_COVER_HEIGHT, Integer.valueOf(item.height));
        values.put(ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_COVER_WIDTH, Integer.valueOf(item.width));
        values.put(ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_VIEWERS_ID, Integer.valueOf(viewerId));
        values.put(ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_COVER_URL, item.coverUrl);
        values.put(ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_CREATE_TIME, Long.valueOf(item.createTime));
        context.getContentResolver().insert(ViewedShortVideoModel.getInstance().getUri(), values);
    }

    /**
     * One page of matching rows, most recently watched first: at most limit rows after skipping
     * offset. Returns null when the query gives no cursor or fails.
     */
    public Vector<ShortVideoModel> getItemsBySelection(Context context, String selection, String[] selectionArgs,
                                                       int limit, int offset) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ViewedShortVideoModel.getInstance().getUri(), null,
                    selection, selectionArgs,
                    ViewedShortVideoModel$ViewedShortVideoItem.VIEWED_TIME + " DESC LIMIT " + Math.max(limit, 0)
                            + " OFFSET " + Math.max(offset, 0));
            if (cursor == null) {
                return null;
            }
            Vector<ShortVideoModel> items = new Vector<ShortVideoModel>();
            while (cursor.moveToNext()) {
                ShortVideoModel model = new ShortVideoModel();
                model.id = cursor.getLong(cursor.getColumnIndexOrThrow(ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_ID));
                model.userId = cursor.getLong(cursor.getColumnIndexOrThrow(ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_OWNER_ID));
                model.totalTime = cursor.getInt(cursor.getColumnIndexOrThrow(ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_DURATION));
                model.title = cursor.getString(cursor.getColumnIndexOrThrow(ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_TITLE));
                model.viewedTime = cursor.getLong(cursor.getColumnIndexOrThrow(ViewedShortVideoModel$ViewedShortVideoItem.VIEWED_TIME));
                model.viewerCount = cursor.getInt(cursor.getColumnIndexOrThrow(ViewedShortVideoModel$ViewedShortVideoItem.VIEWERS_COUNT));
                model.headUrl = cursor.getString(cursor.getColumnIndexOrThrow(ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_OWNER_HEAD_URL));
                model.height = cursor.getInt(cursor.getColumnIndexOrThrow(ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_COVER_HEIGHT));
                model.width = cursor.getInt(cursor.getColumnIndexOrThrow(ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_COVER_WIDTH));
                model.viewedUserId = cursor.getInt(cursor.getColumnIndexOrThrow(ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_VIEWERS_ID));
                model.coverUrl = cursor.getString(cursor.getColumnIndexOrThrow(ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_COVER_URL));
                model.createTime = cursor.getLong(cursor.getColumnIndexOrThrow(ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_CREATE_TIME));
                items.add(model);
            }
            return items;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Removes one viewer's record of one video.
     */
    public int deleteItem(Context context, long videoId, int viewerId) {
        return context.getContentResolver().delete(ViewedShortVideoModel.getInstance().getUri(),
                ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_ID + "=? AND "
                        + ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_VIEWERS_ID + "=?",
                new String[]{String.valueOf(videoId), String.valueOf(viewerId)});
    }

    /**
     * Removes every record of this viewer.
     */
    public int deleteAllItem(Context context, long viewerId) {
        return context.getContentResolver().delete(ViewedShortVideoModel.getInstance().getUri(),
                ViewedShortVideoModel$ViewedShortVideoItem.VIDEO_VIEWERS_ID + "=?",
                new String[]{String.valueOf(viewerId)});
    }
}
