package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.model.FriendsModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.List;
import java.util.Vector;

/**
 * Reads and writes the local friend list under the FriendsModel URI through the content resolver.
 * getFriends hands rows back as JSON objects with the keys FriendFactory.parseFriendByType reads.
 */
public class FriendsDAO implements DAO {

    /**
     * Deletes every row, since no selection is given, and logs the elapsed milliseconds.
     */
    public void clearFriendsList(Context context) {
        long startTime = System.currentTimeMillis();
        context.getContentResolver().delete(FriendsModel.getInstance().getUri(), null, null);
        Methods.logInfo("", "----delete friend executeTime==" + (System.currentTimeMillis() - startTime));
    }

    /**
     * A null list returns without touching the provider. A friend whose uid is stored already
     * replaces that row.
     */
    public void insertFriends(List<FriendItem> friends, Context context) {
        if (friends == null) {
            return;
        }
        long startTime = System.currentTimeMillis();
        Vector<ContentValues> rows = new Vector<ContentValues>();
        for (FriendItem item : friends) {
            ContentValues values = new ContentValues();
            values.put(FriendsModel.Friends.UID, Long.valueOf(item.uid));
            values.put(FriendsModel.Friends.USER_NAME, item.name);
            values.put(FriendsModel.Friends.URL, item.headUrl);
            values.put(FriendsModel.Friends.FLEX_HEAD_URL, item.flexHeadUrl);
            values.put(FriendsModel.Friends.INDEX, item.searchText);
            values.put(FriendsModel.Friends.NAME_MULTI_PINYIN, item.namePinyin);
            values.put(FriendsModel.Friends.GROUP, item.group);
            values.put(FriendsModel.Friends.NETWORK, item.network);
            values.put(FriendsModel.Friends.GENDER, item.gender);
            values.put(FriendsModel.Friends.IS_FRIEND, Integer.valueOf(item.isFriend ? 1 : 0));
            values.put(FriendsModel.Friends.LATEST_AT_TIME, Long.valueOf(item.latestAtTime));
            values.put(FriendsModel.Friends.PHONE_NUMBER, item.webContactPhoneNum);
            values.put(FriendsModel.Friends.VIP_URL, item.vipIconUrl);
            values.put(FriendsModel.Friends.ONLINE_INT, Integer.valueOf(item.isOnline));
            values.put(FriendsModel.Friends.NAME_FIRST_LETTER, String.valueOf(item.initial));
            values.put(FriendsModel.Friends.SUGGEST_COLUMN_TEXT_1, item.name);
            values.put(FriendsModel.Friends.SUGGEST_COLUMN_QUERY, String.valueOf(item.uid));
            values.put(FriendsModel.Friends.IS_STAR, Integer.valueOf(item.isStar ? 1 : 0));
            values.put(FriendsModel.Friends.IS_ZHUBO, Integer.valueOf(item.isRedHost ? 1 : 0));
            rows.add(values);
        }
        ContentValues[] valueArray = new ContentValues[rows.size()];
        rows.copyInto(valueArray);
        context.getContentResolver().bulkInsert(FriendsModel.getInstance().getUri(), valueArray);
        Methods.logInfo("", "----bulkInsert time==" + (System.currentTimeMillis() - startTime));
    }

    /**
     * Returns null when the query gives no cursor or no rows, or throws. isOnly keeps only friends
     * with a nonzero latestAtTime. orderMode is passed straight through as the SQL sort order.
     */
    public JsonArray getFriends(Context context, String orderMode, boolean isOnly) {
        JsonArray friendsArray = new JsonArray();
        Cursor c = null;
        String where = isOnly ? FriendsModel.Friends.LATEST_AT_TIME + " != ?" : null;
        String[] whereArgs = isOnly ? new String[]{"0"} : null;
        try {
            c = context.getContentResolver().query(FriendsModel.getInstance().getUri(), null, where, whereArgs,
                    orderMode);
            if (c == null || !c.moveToFirst()) {
                return null;
            }
            do {
                JsonObject friend = new JsonObject();
                friend.put("user_id", c.getLong(c.getColumnIndexOrThrow(FriendsModel.Friends.UID)));
                putString(friend, "user_name", c, FriendsModel.Friends.USER_NAME);
                putString(friend, "head_url", c, FriendsModel.Friends.URL);
                putString(friend, "flexheadurl", c, FriendsModel.Friends.FLEX_HEAD_URL);
                putString(friend, "index", c, FriendsModel.Friends.INDEX);
                putString(friend, "name_pinyin", c, FriendsModel.Friends.NAME_MULTI_PINYIN);
                putString(friend, "group", c, FriendsModel.Friends.GROUP);
                putString(friend, "network", c, FriendsModel.Friends.NETWORK);
                putString(friend, "gender", c, FriendsModel.Friends.GENDER);
                putString(friend, "web_contact_phone_num", c, FriendsModel.Friends.PHONE_NUMBER);
                putString(friend, "vip_icon_url", c, FriendsModel.Friends.VIP_URL);
                friend.put("is_friend", c.getLong(c.getColumnIndexOrThrow(FriendsModel.Friends.IS_FRIEND)));
                friend.put("latestAtTime", c.getLong(c.getColumnIndexOrThrow(FriendsModel.Friends.LATEST_AT_TIME)));
                friend.put("is_online", c.getLong(c.getColumnIndexOrThrow(FriendsModel.Friends.ONLINE_INT)));
                friend.put("is_star", c.getLong(c.getColumnIndexOrThrow(FriendsModel.Friends.IS_STAR)));
                friendsArray.addValue(friend);
            } while (c.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return friendsArray;
    }

    /**
     * A null column is left out of the object, so readers see the key as missing.
     */
    private static void putString(JsonObject object, String key, Cursor c, String column) {
        String value = c.getString(c.getColumnIndexOrThrow(column));
        if (value != null) {
            object.put(key, value);
        }
    }

    /**
     * Removes the friend with this uid, for example after unfriending or blocking.
     */
    public void deleteByUid(Context context, long uid) {
        context.getContentResolver().delete(FriendsModel.getInstance().getUri(), FriendsModel.Friends.UID + "=?",
                new String[]{String.valueOf(uid)});
    }

    /**
     * Returns {name, head url} of the stored friend with this uid, or null when there is no such
     * row or the query fails.
     */
    public static String[] getNameAndHeadUrlByUid(Context context, long uid) {
        Cursor c = null;
        try {
            c = context.getContentResolver().query(FriendsModel.getInstance().getUri(),
                    new String[]{FriendsModel.Friends.USER_NAME, FriendsModel.Friends.URL},
                    FriendsModel.Friends.UID + "=?", new String[]{String.valueOf(uid)}, null);
            if (c != null && c.moveToFirst()) {
                return new String[]{c.getString(0), c.getString(1)};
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
}
