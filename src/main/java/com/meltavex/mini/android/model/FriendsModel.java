/*
 * Defines the "friends" table and how it is queried. getCreateSql lists the columns. query picks a
 * table, projection map, filter and sort order based on the code that BaseProvider.uriMatcher
 * returns for the URI, then runs the query and registers the URI for change notifications. The
 * singleton is created lazily on the first getInstance call.
 */
package com.meltavex.mini.android.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.meltavex.mini.android.contentprovider.BaseProvider;

public class FriendsModel extends BaseModel {

    private static FriendsModel instance;

    private FriendsModel(String tb_name) {
        this.tableName = tb_name;
    }

    public static FriendsModel getInstance() {
        if (null == instance) {
            instance = new FriendsModel("friends");
        }
        return instance;
    }

    @Override
    public String getCreateSql() {

        StringBuilder sBuilder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        sBuilder.append(tableName).append(" (");
        sBuilder.append(Friends._ID).append(" INTEGER PRIMARY KEY,");
        // uid is UNIQUE ON CONFLICT REPLACE, so storing a friend whose uid is already present
        // replaces that row. This leaves one row per uid.
        sBuilder.append(Friends.UID).append(" INTEGER UNIQUE ON CONFLICT REPLACE,");
        sBuilder.append(Friends.USER_NAME).append(" TEXT,");
        sBuilder.append(Friends.URL).append(" TEXT,");
        sBuilder.append(Friends.FLEX_HEAD_URL).append(" TEXT,");
        sBuilder.append(Friends.DOING).append(" TEXT,");
        sBuilder.append(Friends.INDEX).append(" TEXT,");
        sBuilder.append(Friends.NAME_MULTI_PINYIN).append(" TEXT,");
        sBuilder.append(Friends.GROUP).append(" TEXT,");
        sBuilder.append(Friends.NETWORK).append(" TEXT,");
        sBuilder.append(Friends.GENDER).append(" TEXT,");
        sBuilder.append(Friends.IS_FRIEND).append(" INTEGER,");
        sBuilder.append(Friends.LATEST_AT_TIME).append(" INTEGER,");
        sBuilder.append(Friends.PHONE_NUMBER).append(" TEXT,");
        sBuilder.append(Friends.VIP_URL).append(" TEXT,");
        sBuilder.append(Friends.ONLINE_INT).append(" INTEGER,");
        sBuilder.append(Friends.NAME_FIRST_LETTER).append(" TEXT,");
        sBuilder.append(Friends.NAME_SINGLE_PINYIN).append(" TEXT,");
        sBuilder.append(Friends.SUGGEST_COLUMN_TEXT_1).append(" TEXT,");
        sBuilder.append(Friends.SUGGEST_COLUMN_QUERY).append(" TEXT,");
        sBuilder.append(Friends.IS_STAR).append(" INTEGER,");
        sBuilder.append(Friends.IS_ZHUBO).append(" INTEGER");
        sBuilder.append(");");

        return sBuilder.toString();
    }

    public static final class Friends implements BaseColumns {
        public static final String UID = "uid";
        public static final String USER_NAME = "username";
        public static final String URL = "headurl";
        public static final String FLEX_HEAD_URL = "flexheadurl";
        public static final String DOING = "doing";
        public static final String INDEX = "nameindex";
        public static final String NAME_MULTI_PINYIN = "name_multi_pinyin";
        public static final String GROUP = "friendgroup";
        public static final String NETWORK = "network";
        public static final String GENDER = "gender";
        public static final String IS_FRIEND = "isfriend";
        public static final String LATEST_AT_TIME = "latestAtTime";
        public static final String PHONE_NUMBER = "pboneNumber";
        public static final String VIP_URL = "vip_icon_url";
        public static final String ONLINE_INT = "onlineInt";
        public static final String NAME_FIRST_LETTER = "name_first_letter";
        public static final String NAME_SINGLE_PINYIN = "name_single_pinyin";
        public static final String SUGGEST_COLUMN_TEXT_1 = "suggest_text_1";
        public static final String SUGGEST_COLUMN_QUERY = "suggest_intent_query";
        public static final String IS_STAR = "is_star";
        public static final String IS_ZHUBO = "is_zhubo";
    }

    @Override
    public Class<Friends> getColumnClass() {
        return Friends.class;

    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder,
            SQLiteOpenHelper openHelper, Context context) {
        // A fresh builder is made on each call, so WHERE clauses never carry over between queries.
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        switch (BaseProvider.uriMatcher.match(uri)) {
            case 1: {
                // Match code 1 treats the trimmed last path segment as a search key. A row matches
                // when its username contains the key anywhere or its nameindex equals the key in
                // upper case. For key "li" the filter is username like '%li%' or nameindex = 'LI'.
                // appendWhereEscapeString quotes each value, but % and _ in the key still act as
                // LIKE wildcards.
                String key = uri.getLastPathSegment().trim();
                qb.setTables(tableName);
                qb.appendWhere(Friends.USER_NAME + " like ");
                qb.appendWhereEscapeString("%" + key + "%");
                qb.appendWhere(" or " + Friends.INDEX + " = ");
                qb.appendWhereEscapeString(key.toUpperCase());
                // Codes 1 and 2 ignore any sort order the caller passed and sort by nameindex,
                // then username ascending.
                sortOrder = Friends.INDEX + ", " + Friends.USER_NAME + " ASC";
                // The projection map comes from getProjectMap over the Friends column class.
                qb.setProjectionMap(getProjectMap(getColumnClass()));
            }
                break;
            case 2: {
                qb.setTables(tableName);
                sortOrder = Friends.INDEX + ", " + Friends.USER_NAME + " ASC";
                qb.setProjectionMap(getProjectMap(getColumnClass()));
            }
                break;
            // Code 11 covers the whole table; only the caller's selection filters it, and the
            // caller's sortOrder is kept.
            case 11: {
                qb.setTables(tableName);
                qb.setProjectionMap(getProjectMap(getColumnClass()));
            }
                break;
            case 12: {
                qb.setTables(tableName);
                qb.setProjectionMap(getProjectMap(getColumnClass()));
                // Code 12 limits the result to the row whose _id equals the second path segment
                // (index 1). For a path ending in /7 the filter is _id = '7'.
                qb.appendWhere(Friends._ID + "=");
                qb.appendWhereEscapeString(uri.getPathSegments().get(1));
            }
                break;
            // Any other code leaves the builder without a table or projection map.
            default:
                break;
        }
        // If no sort order is specified use the default
        String orderBy;
        // A null or empty sortOrder falls back to _id ascending. That can only happen for code 11,
        // code 12 and unmatched URIs, because codes 1 and 2 always set one.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = "_id ASC";
        } else {
            orderBy = sortOrder;
        }

        // Get the database and run the query
        SQLiteDatabase db = openHelper.getWritableDatabase();

        // SQLiteQueryBuilder combines the WHERE text appended above with the caller's selection
        // using AND. The caller's selectionArgs fill only the placeholders in that selection.
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null,
                orderBy);

        // Tell the cursor what uri to watch so it knows when its source data
        // changes
        c.setNotificationUri(context.getContentResolver(), uri);
        return c;
    }

}
