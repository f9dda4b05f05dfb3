/*
 * Static helpers that move campus news items between CamNewsItem objects and the content provider
 * table whose URI comes from the CamNewsModel singleton. saveNews flattens each item, including
 * the comment content and thumbnail URL held in its NewsSource, into ContentValues and
 * bulk-inserts them, while getNews reads every row back in ascending time order and rebuilds the
 * items field by field. deleteById removes rows by the ID column and setHasReadBySourceId clears
 * the LATEST flag. The columns written by saveNews and read by getNews must stay in step with the
 * schema built in CamNewsModel.
 */
package com.meltavex.mini.android.message;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.meltavex.mini.android.dao.DAO;
import com.meltavex.mini.android.message.CamNewsModel.CamNewsColumns;

import java.util.Enumeration;
import java.util.Vector;

public class CamNewsDAO implements DAO {

    private static String TAG = "CamNewsDAO";

    /**
     * Deletes rows whose ID column is in a one-element list built by string concatenation, so an
     * id of 42 gives the selection "id in (42)". It returns the row count reported by the content
     * resolver, which is 0 when no row has that id.
     */
    public static int deleteById(Context context, Long id) {
        Uri uri = CamNewsModel.getInstance().getUri();
        String selection = CamNewsColumns.ID + " in (" + id + ")";

        return context.getContentResolver().delete(uri, selection, null);
    }

    /**
     * A null vector does nothing, and an empty one leads to a bulkInsert of a zero-length array.
     * Every element must be a CamNewsItem with a non-null newsSource, or the cast or getter call
     * throws. The table created by CamNewsModel declares the ID column UNIQUE ON CONFLICT REPLACE,
     * so saving an id that is already stored replaces that row instead of adding a second one.
     */
    public static void saveNews(Vector newsVector, Context context) {
        if (newsVector != null) {
            Vector vector = new Vector();
            Enumeration e = newsVector.elements();
            while (e.hasMoreElements()) {
                CamNewsItem news = (CamNewsItem) e.nextElement();
                ContentValues values = new ContentValues();
                values.put(CamNewsColumns.ID, news.id);
                values.put(CamNewsColumns.TYPE, news.type);
                values.put(CamNewsColumns.USER_ID, news.userId);
                values.put(CamNewsColumns.USER_NAME, news.userName);
                values.put(CamNewsColumns.HEAD_URL, news.headUrl);
                values.put(CamNewsColumns.SOURCE_ID, news.sourceId);
                values.put(CamNewsColumns.TIME, news.time);
                values.put(CamNewsColumns.PUSH_ON, news.pushOn);
                values.put(CamNewsColumns.USER_COUNT, news.userCount);
                values.put(CamNewsColumns.OWNER_ID, news.ownerId);
                values.put(CamNewsColumns.OWNER_NAME, news.ownerName);
                values.put(CamNewsColumns.TITLE, news.title);
                values.put(CamNewsColumns.PREFIX, news.prefix);
                values.put(CamNewsColumns.SUFIX, news.suffix);
                values.put(CamNewsColumns.OTHER_NAME, news.otherName);
                // The item has no top-level fields for these two values, so they are taken from
                // its NewsSource and stored in the extra REPLY_CONTENT and THUMB_URL columns.
                values.put(CamNewsColumns.REPLY_CONTENT, news.newsSource.getCommentContent());
                values.put(CamNewsColumns.THUMB_URL, news.newsSource.getThumbUrl());
                values.put(CamNewsColumns.LATEST, news.latest);
                vector.add(values);
            }

            // bulkInsert takes an array, so the collected rows are copied out of the Vector in the
            // order the items were given.
            ContentValues[] newsArray = new ContentValues[vector.size()];
            vector.copyInto(newsArray);

            int number = context.getContentResolver().bulkInsert(
                    CamNewsModel.getInstance().getUri(), newsArray);
        }
    }

    /**
     * Returns a Vector of CamNewsItem, oldest first, or null when the cursor is null, the table
     * has no rows, or the query or a column lookup throws. Callers therefore cannot tell an empty
     * table from a failed read.
     */
    public static Vector getNews(Context context) {
        Vector newsArray = new Vector();
        Cursor c = null;
        try {
            String[] columns = {
                    CamNewsColumns.ID,
                    CamNewsColumns.TYPE,
                    CamNewsColumns.USER_ID,
                    CamNewsColumns.USER_NAME,
                    CamNewsColumns.HEAD_URL,
                    CamNewsColumns.SOURCE_ID,
                    CamNewsColumns.TIME,
                    CamNewsColumns.PUSH_ON,
                    CamNewsColumns.USER_COUNT,
                    CamNewsColumns.OWNER_ID,
                    CamNewsColumns.OWNER_NAME,
                    CamNewsColumns.TITLE,
                    CamNewsColumns.PREFIX,
                    CamNewsColumns.SUFIX,
                    CamNewsColumns.OTHER_NAME,
                    CamNewsColumns.REPLY_CONTENT,
                    CamNewsColumns.THUMB_URL,
                    CamNewsColumns.LATEST };

            String order = CamNewsColumns.TIME + " ASC";

            c = context.getContentResolver().query(
                    CamNewsModel.getInstance().getUri(),
                    columns, null, null, order);
            if (c != null) {
                if (c.moveToFirst()) {
                    // Column indexes are looked up once before the loop. getColumnIndexOrThrow
                    // throws for a missing column, and the outer catch turns that into a null
                    // result.
                    int colID = c.getColumnIndexOrThrow(CamNewsColumns.ID);
                    int colType = c.getColumnIndexOrThrow(CamNewsColumns.TYPE);
                    int colUserId = c
                            .getColumnIndexOrThrow(CamNewsColumns.USER_ID);
                    int colUserName = c
                            .getColumnIndexOrThrow(CamNewsColumns.USER_NAME);
                    int colUrl = c.getColumnIndexOrThrow(CamNewsColumns.HEAD_URL);
                    int colSourceId = c
                            .getColumnIndexOrThrow(CamNewsColumns.SOURCE_ID);
                    int colTime = c.getColumnIndexOrThrow(CamNewsColumns.TIME);
                    int colPushOn = c.getColumnIndexOrThrow(CamNewsColumns.PUSH_ON);
                    int userCount = c.getColumnIndexOrThrow(CamNewsColumns.USER_COUNT);
                    int ownerId = c.getColumnIndexOrThrow(CamNewsColumns.OWNER_ID);
                    int ownerName = c.getColumnIndexOrThrow(CamNewsColumns.OWNER_NAME);
                    int title = c.getColumnIndexOrThrow(CamNewsColumns.TITLE);
                    int prefix = c.getColumnIndexOrThrow(CamNewsColumns.PREFIX);
                    int sufix = c.getColumnIndexOrThrow(CamNewsColumns.SUFIX);
                    int otherName = c.getColumnIndexOrThrow(CamNewsColumns.OTHER_NAME);
                    int replyContent = c.getColumnIndexOrThrow(CamNewsColumns.REPLY_CONTENT);
                    int thumUrl = c.getColumnIndexOrThrow(CamNewsColumns.THUMB_URL);
                    int latest = c.getColumnIndexOrThrow(CamNewsColumns.LATEST);

                    // An exception while reading a row stops the loop but keeps the rows already
                    // read, so the caller gets a partial list instead of null.
                    try {
                        do {
                            CamNewsItem item = new CamNewsItem();
                            item.id = c.getLong(colID);
                            item.type = c.getInt(colType);
                            item.userId = c.getString(colUserId);
                            item.userName = c.getString(colUserName);
                            item.headUrl = c.getString(colUrl);
                            item.sourceId = c.getLong(colSourceId);
                            item.time = c.getLong(colTime);
                            item.pushOn = c.getInt(colPushOn);
                            item.userCount = c.getInt(userCount);
                            item.ownerId = c.getLong(ownerId);
                            item.ownerName = c.getString(ownerName);
                            item.title = c.getString(title);
                            item.prefix = c.getString(prefix);
                            item.suffix = c.getString(sufix);
                            item.otherName = c.getString(otherName);
                            // The CamNewsItem constructor always creates a NewsSource, so its
                            // setters can be called without a null check.
                            item.newsSource.setCommentContent(c.getString(replyContent));
                            item.newsSource.setThumbUrl(c.getString(thumUrl));
                            item.latest = c.getInt(latest);
                            newsArray.add(item);
                        } while (c.moveToNext());

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // This also runs after the early null returns, so the cursor is closed on every path.
            if (c != null) {
                c.close();
            }
        }
        return newsArray;
    }



    /**
     * Sets LATEST to 0 on rows whose ID column equals sourceId and whose TYPE column equals type,
     * with both bound as strings through the placeholders. Returns the number of rows updated, 0
     * when none match.
     */
    public static int setHasReadBySourceId(Context context, long sourceId, int type) {
        ContentValues values = new ContentValues();
        values.put(CamNewsColumns.LATEST, 0);
        Uri uri = CamNewsModel.getInstance().getUri();
        String where = CamNewsColumns.ID + "=? AND " + CamNewsColumns.TYPE + "=?";
        String[] params = { String.valueOf(sourceId), String.valueOf(type) };
        return context.getContentResolver().update(uri, values, where, params);
    }
}
