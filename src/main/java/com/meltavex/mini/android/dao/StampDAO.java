package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.meltavex.mini.android.model.StampModel;
import com.meltavex.mini.android.model.StampModel$StampColumn;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stamps the user has used under the StampModel URI, one row per stamp id. insert_time
 * holds the last use, so getStamps lists the most recently used first.
 */
public class StampDAO implements DAO {

    private static final String WHERE_STAMP_ID = StampModel$StampColumn.STAMP_ID + "=?";

    /**
     * Field-to-column mapping shared by insertStamp and updateStamp; readStamp reads it back.
     */
    private static ContentValues toValues(Stamp stamp) {
        ContentValues values = new ContentValues();
        values.put(StampModel$StampColumn.STAMP_ID, stamp.id);
        values.put(StampModel$StampColumn.NAME, stamp.name);
        values.put(StampModel$StampColumn.HORIZONTAL, stamp.latitude);
        values.put(StampModel$StampColumn.VERTICAL, stamp.longitude);
        values.put(StampModel$StampColumn.TINY_URL, stamp.thumbPath);
        values.put(StampModel$StampColumn.MAIN_URL, stamp.middleUrl);
        values.put(StampModel$StampColumn.LARGE_URL, stamp.largeUrl);
        values.put(StampModel$StampColumn.LOCAL_PATH, stamp.localPath);
        values.put(StampModel$StampColumn.MAIN_WIDTH, stamp.widthPx);
        values.put(StampModel$StampColumn.MAIN_HEIGHT, stamp.heightPx);
        values.put(StampModel$StampColumn.SCALE, stamp.price);
        values.put(StampModel$StampColumn.CREATE_TIME, stamp.expireTime);
        values.put(StampModel$StampColumn.VIP, stamp.vip);
        values.put(StampModel$StampColumn.LIMITED_TIME_BEGIN, stamp.startTime);
        values.put(StampModel$StampColumn.LIMITED_TIME_END, stamp.endTime);
        values.put(StampModel$StampColumn.IS_LIMITED_TIME, stamp.isLimitedTime);
        values.put(StampModel$StampColumn.SHOW_URL, stamp.groupName);
        values.put(StampModel$StampColumn.SHOW_TITLE, stamp.showTitle);
        values.put(StampModel$StampColumn.CATEGORY_ID, stamp.categoryId);
        values.put(StampModel$StampColumn.WITH_LIMIT_COUNT, stamp.fontStyle);
        values.put(StampModel$StampColumn.WITH_WATER_MARK, stamp.hasFilter);
        values.put(StampModel$StampColumn.PHOTO_COUNT, stamp.photo_count);
        values.put(StampModel$StampColumn.WITH_RANDOM, stamp.isDynamic);
        values.put(StampModel$StampColumn.RANDOM_URLS, stamp.randomUrls);
        values.put(StampModel$StampColumn.WITH_DIY, stamp.hasText);
        values.put(StampModel$StampColumn.DEFAULT_WORDS, stamp.defaultTitle);
        values.put(StampModel$StampColumn.WORD_HORIZONTAL, stamp.textPaddingX);
        values.put(StampModel$StampColumn.WORD_VERTICAL, stamp.textPaddingY);
        values.put(StampModel$StampColumn.FONT_SIZE, stamp.textSize);
        values.put(StampModel$StampColumn.WORD_COLOR, stamp.textColor);
        values.put(StampModel$StampColumn.WITHPRIZE, stamp.withPrize);
        return values;
    }

    private static Stamp readStamp(Cursor c) {
        Stamp stamp = new Stamp();
        stamp.id = c.getString(c.getColumnIndexOrThrow(StampModel$StampColumn.STAMP_ID));
        stamp.name = c.getString(c.getColumnIndexOrThrow(StampModel$StampColumn.NAME));
        stamp.latitude = c.getDouble(c.getColumnIndexOrThrow(StampModel$StampColumn.HORIZONTAL));
        stamp.longitude = c.getDouble(c.getColumnIndexOrThrow(StampModel$StampColumn.VERTICAL));
        stamp.thumbPath = c.getString(c.getColumnIndexOrThrow(StampModel$StampColumn.TINY_URL));
        stamp.middleUrl = c.getString(c.getColumnIndexOrThrow(StampModel$StampColumn.MAIN_URL));
        stamp.largeUrl = c.getString(c.getColumnIndexOrThrow(StampModel$StampColumn.LARGE_URL));
        stamp.localPath = c.getString(c.getColumnIndexOrThrow(StampModel$StampColumn.LOCAL_PATH));
        stamp.widthPx = c.getInt(c.getColumnIndexOrThrow(StampModel$StampColumn.MAIN_WIDTH));
        stamp.heightPx = c.getInt(c.getColumnIndexOrThrow(StampModel$StampColumn.MAIN_HEIGHT));
        stamp.price = c.getDouble(c.getColumnIndexOrThrow(StampModel$StampColumn.SCALE));
        stamp.expireTime = c.getLong(c.getColumnIndexOrThrow(StampModel$StampColumn.CREATE_TIME));
        stamp.vip = c.getInt(c.getColumnIndexOrThrow(StampModel$StampColumn.VIP));
        stamp.startTime = c.getLong(c.getColumnIndexOrThrow(StampModel$StampColumn.LIMITED_TIME_BEGIN));
        stamp.endTime = c.getLong(c.getColumnIndexOrThrow(StampModel$StampColumn.LIMITED_TIME_END));
        stamp.isLimitedTime = c.getInt(c.getColumnIndexOrThrow(StampModel$StampColumn.IS_LIMITED_TIME));
        stamp.groupName = c.getString(c.getColumnIndexOrThrow(StampModel$StampColumn.SHOW_URL));
        stamp.showTitle = c.getString(c.getColumnIndexOrThrow(StampModel$StampColumn.SHOW_TITLE));
        stamp.categoryId = c.getInt(c.getColumnIndexOrThrow(StampModel$StampColumn.CATEGORY_ID));
        stamp.updateTime = c.getLong(c.getColumnIndexOrThrow(StampModel$StampColumn.INSERT_TIME));
        stamp.fontStyle = c.getInt(c.getColumnIndexOrThrow(StampModel$StampColumn.WITH_LIMIT_COUNT));
        stamp.hasFilter = c.getInt(c.getColumnIndexOrThrow(StampModel$StampColumn.WITH_WATER_MARK));
        stamp.photo_count = c.getInt(c.getColumnIndexOrThrow(StampModel$StampColumn.PHOTO_COUNT));
        stamp.isDynamic = c.getInt(c.getColumnIndexOrThrow(StampModel$StampColumn.WITH_RANDOM));
        stamp.randomUrls = c.getString(c.getColumnIndexOrThrow(StampModel$StampColumn.RANDOM_URLS));
        stamp.hasText = c.getInt(c.getColumnIndexOrThrow(StampModel$StampColumn.WITH_DIY));
        stamp.defaultTitle = c.getString(c.getColumnIndexOrThrow(StampModel$StampColumn.DEFAULT_WORDS));
        stamp.textPaddingX = c.getInt(c.getColumnIndexOrThrow(StampModel$StampColumn.WORD_HORIZONTAL));
        stamp.textPaddingY = c.getInt(c.getColumnIndexOrThrow(StampModel$StampColumn.WORD_VERTICAL));
        stamp.textSize = c.getInt(c.getColumnIndexOrThrow(StampModel$StampColumn.FONT_SIZE));
        stamp.textColor = c.getInt(c.getColumnIndexOrThrow(StampModel$StampColumn.WORD_COLOR));
        stamp.withPrize = c.getInt(c.getColumnIndexOrThrow(StampModel$StampColumn.WITHPRIZE));
        return stamp;
    }

    /**
     * Stores the stamp as used now. A stamp id already stored is replaced.
     */
    public void insertStamp(Context context, Stamp stamp) {
        if (stamp == null || stamp.id == null) {
            return;
        }
        ContentValues values = toValues(stamp);
        values.put(StampModel$StampColumn.INSERT_TIME, System.currentTimeMillis());
        context.getContentResolver().insert(StampModel.getInstance().getUri(), values);
    }

    /**
     * Rewrites the stored fields of the stamp and keeps its last-use time.
     */
    public void updateStamp(Context context, Stamp stamp) {
        if (stamp == null || stamp.id == null) {
            return;
        }
        context.getContentResolver().update(StampModel.getInstance().getUri(), toValues(stamp), WHERE_STAMP_ID,
                new String[]{stamp.id});
    }

    /**
     * Marks the stamp as used now, which moves it to the front of getStamps.
     */
    public void updateStampTime(Context context, Stamp stamp) {
        if (stamp == null || stamp.id == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(StampModel$StampColumn.INSERT_TIME, System.currentTimeMillis());
        context.getContentResolver().update(StampModel.getInstance().getUri(), values, WHERE_STAMP_ID,
                new String[]{stamp.id});
    }

    /**
     * Stored stamps, most recently used first. Empty, never null, when there are none or the query
     * fails.
     */
    public ArrayList<Stamp> getStamps(Context context) {
        ArrayList<Stamp> stamps = new ArrayList<Stamp>();
        Cursor c = null;
        try {
            c = context.getContentResolver().query(StampModel.getInstance().getUri(), null, null, null,
                    StampModel$StampColumn.INSERT_TIME + " DESC");
            if (c != null && c.moveToFirst()) {
                do {
                    stamps.add(readStamp(c));
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return stamps;
    }

    /**
     * The local file path of the stored stamp, or null when it is not stored.
     */
    public String getStampLocalPathById(Context context, String stampId) {
        if (stampId == null) {
            return null;
        }
        Cursor c = null;
        try {
            c = context.getContentResolver().query(StampModel.getInstance().getUri(),
                    new String[]{StampModel$StampColumn.LOCAL_PATH}, WHERE_STAMP_ID, new String[]{stampId}, null);
            if (c != null && c.moveToFirst()) {
                return c.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    public void deleteStampById(Context context, String stampId) {
        if (stampId == null) {
            return;
        }
        context.getContentResolver().delete(StampModel.getInstance().getUri(), WHERE_STAMP_ID,
                new String[]{stampId});
    }

    public void batchDelStampById(Context context, List<String> stampIds) {
        if (stampIds == null) {
            return;
        }
        for (String stampId : stampIds) {
            deleteStampById(context, stampId);
        }
    }

    /**
     * ids is a comma-joined list such as "12,15"; empty pieces are skipped.
     */
    public void batchDelStampById(Context context, String ids) {
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        for (String stampId : ids.split(",")) {
            if (stampId.trim().length() > 0) {
                deleteStampById(context, stampId.trim());
            }
        }
    }
}
