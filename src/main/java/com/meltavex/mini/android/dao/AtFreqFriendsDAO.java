/*
 * Keeps a table of friends (uid, name, head URL, network, name pinyin and a latest-at time stamp)
 * behind the content provider URI of AtFreqFriendsModel. Writes go through a single insert that
 * stamps the current time, a bulk insert that copies each item's own values, a time-stamp update
 * by uid and a delete of every row. Reads return the rows as a JsonArray or test whether a uid is
 * present. No state is shared between calls: each method takes a Context, and each query opens and
 * closes its own cursor.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.model.AtFreqFriendsModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.PinyinUtils;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class AtFreqFriendsDAO implements DAO {
    private static AtFreqFriendsDAO mFriendsDAO = null;
    
    /**
     * Deletes with a null selection and null arguments, which a content provider treats as every
     * row, then logs the elapsed milliseconds under an empty tag.
     */
    public void clearFriendsList(Context context) {
         long dbGetTime = System.currentTimeMillis();
         context.getContentResolver().delete(
             AtFreqFriendsModel.getInstance().getUri(), null, null);
         long delete_end_time = System.currentTimeMillis();
         Methods.logInfo(
             "", "----delete friend executeTime==" + (delete_end_time - dbGetTime));
    }
    
    /**
     * orderMode goes straight through as the SQL ORDER BY; null leaves the provider's order. With
     * isOnly, only rows whose latestAtTime is not 0 are returned. The method returns null when the
     * query gives no cursor, no rows or throws. An exception while reading rows keeps the objects
     * built so far.
     */
    public JsonArray getFriends(Context context, String orderMode,
            boolean isOnly) {
        JsonArray friendsArray = new JsonArray();
        Cursor c = null;
        String where = null; 
        if(isOnly){
            where = "latestAtTime != 0 ";
        }
        try {

            c = context.getContentResolver().query(
                AtFreqFriendsModel.getInstance().getUri(), null, where, null,
                orderMode);

            if (c != null && c.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing.
                // The outer catch handles it, so a table lacking any of these five columns makes
                // the method return null.
                int uidColumn = c.getColumnIndexOrThrow("uid");
                int usernameColumn = c.getColumnIndexOrThrow("username");
                int headurlColumn = c.getColumnIndexOrThrow("headurl");
                int networkColumn = c.getColumnIndexOrThrow("network");
                int latestAtTimeColumn = c.getColumnIndexOrThrow("latestAtTime");
                try {
                    do {
                        long uid = c.getLong(uidColumn);
                        String name = c.getString(usernameColumn);
                        String headurl = c.getString(headurlColumn);
                        String network = c.getString(networkColumn);
                        // The column may hold a yyyyMMddHHmmss string from the insert and update
                        // methods, and it is read with getLong.
                        long latestAtTime =c.getLong(latestAtTimeColumn);
                        // Each row becomes one JSON object keyed user_id, user_name, head_url,
                        // network and latestAtTime, added in cursor order.
                        JsonObject settingJson = new JsonObject();
                        settingJson.put("user_id", uid);
                        settingJson.put("user_name", name);
                        settingJson.put("head_url", headurl);
                        settingJson.put("network", network);
                        settingJson.put("latestAtTime", latestAtTime);
                        friendsArray.addValue(settingJson);
                    } while (c.moveToNext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {

            // The finally block closes the cursor on every path, including both early returns of
            // null.
            if (c != null) {

                c.close();
            }
        }

        return friendsArray;
    }
    /**
     * Stamps latestAtTime with the current local time as a 14-digit yyyyMMddHHmmss string; equal
     * widths make string order match time order. network and flexheadurl are left unset, and
     * namepinyin is written only when name is non-empty.
     */
    public void insertFriends(Context context, long uid, String name, String headUrl){
    	ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("username", name);
        values.put("headurl", headUrl);
        SimpleDateFormat sd = new SimpleDateFormat("yyyyMMddHHmmss");
        String millis = sd.format(new Date()).toString();
        values.put("latestAtTime", millis);
        if (!TextUtils.isEmpty(name))
        {
            values.put("namepinyin", PinyinUtils.format(PinyinUtils.convert(
                PinyinUtils.tokenize(name)).getPinyin()));
        }
        context.getContentResolver().insert(
            AtFreqFriendsModel.getInstance().getUri(), values);
    }
    
    /**
     * Copies each item's latestAtTime as given instead of stamping the current time. Pinyin is
     * computed for every name, without the empty check of the single insert. A null list returns
     * before any work; an empty list still calls bulkInsert with a zero-length array.
     */
    public void insertFriends(List<FriendItem> aDbItems, Context context) {
        if (aDbItems == null)
            return;
        long dbGetTime = System.currentTimeMillis();
        Vector<ContentValues> pCVVec = new Vector<ContentValues>();
        Iterator<FriendItem> iterator = aDbItems.iterator();
        while (iterator.hasNext())
        {
            FriendItem dbItem = iterator.next();
            ContentValues values = new ContentValues();
            values.put("uid", dbItem.uid);
            values.put("username", dbItem.name);
            values.put("headurl", dbItem.headUrl);
            values.put("network", dbItem.network);
            values.put("latestAtTime", dbItem.latestAtTime);
            values.put("flexheadurl", dbItem.flexHeadUrl);
            values.put("namepinyin", PinyinUtils.format(PinyinUtils.convert(
                PinyinUtils.tokenize(dbItem.name)).getPinyin()));
            pCVVec.add(values);
        }
        // bulkInsert takes a ContentValues array, so the Vector is copied into one of exactly its
        // size.
        ContentValues[] valueArray = new ContentValues[pCVVec.size()];
        pCVVec.copyInto(valueArray);
        context.getContentResolver().bulkInsert(
            AtFreqFriendsModel.getInstance().getUri(), valueArray);
        long dbEndTime = System.currentTimeMillis();
        Methods.logInfo("", "----bulkInsert time==" + (dbEndTime - dbGetTime));
    }
    
    /**
     * Returns true when at least one row has this uid, which is bound as a string argument. The
     * cursor is closed on both paths.
     */
    public boolean isUidExistsInDB(Context context,long uid) {
        String[] whereArgs = new String[1];
        whereArgs[0] = Long.toString(uid);
        Cursor cursor = context.getContentResolver().query(
            AtFreqFriendsModel.getInstance().getUri(), null, "uid = ?", whereArgs,
            null);
        if (cursor != null && cursor.moveToFirst())
        {
            cursor.close();
            return true;
        }
        if (cursor != null)
        {
            cursor.close();
        }
        return false;
    }

    /**
     * Stamps the current time on every row with this uid. When none match, nothing changes and no
     * row is added, so a uid not yet stored needs insertFriends.
     */
    public void updateAtFriendsTime(Context context, long uid) {
        ContentValues values = new ContentValues();
        SimpleDateFormat sd = new SimpleDateFormat("yyyyMMddHHmmss");
        String millis = sd.format(new Date()).toString();
        values.put("latestAtTime", millis);
        context.getContentResolver().update(
            AtFreqFriendsModel.getInstance().getUri(), values,
            "uid = ?", new String[]{String.valueOf(uid)});
    }

}
