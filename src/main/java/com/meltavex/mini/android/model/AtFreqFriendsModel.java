/*
 * Singleton model for the at_freq_friends table. It keeps BaseModel's URI, insert, update, delete
 * and upgrade. Its query override picks the table and the id filter from codes returned by
 * BaseProvider's shared UriMatcher, rather than from the number of path segments.
 */
package com.meltavex.mini.android.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.meltavex.mini.android.contentprovider.BaseProvider;

public class AtFreqFriendsModel extends BaseModel {

    private static AtFreqFriendsModel instance;

    /**
     * Creates the instance on the first call with the table name at_freq_friends, then keeps
     * returning it.
     */
    public static AtFreqFriendsModel getInstance() {
        if(instance == null) {
            instance = new AtFreqFriendsModel("at_freq_friends");
        }
        return instance;
    }

    private AtFreqFriendsModel(String tableName) {
        this.tableName = tableName;
    }

    @Override
    public Class<AtFreqFriendsModel$AtFreqFriends> getColumnClass() {
        return AtFreqFriendsModel$AtFreqFriends.class;
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS " + tableName + " (" +
                AtFreqFriendsModel$AtFreqFriends._ID + " INTEGER PRIMARY KEY," +
                AtFreqFriendsModel$AtFreqFriends.UID + " INTEGER UNIQUE ON CONFLICT REPLACE," +
                AtFreqFriendsModel$AtFreqFriends.USER_NAME + " TEXT," +
                AtFreqFriendsModel$AtFreqFriends.URL + " TEXT," +
                AtFreqFriendsModel$AtFreqFriends.NETWORK + " TEXT," +
                AtFreqFriendsModel$AtFreqFriends.NAMEPINYIN + " TEXT," +
                AtFreqFriendsModel$AtFreqFriends.FLEX_HEAD_URL + " TEXT," +
                AtFreqFriendsModel$AtFreqFriends.LATEST_AT_TIME + " INTEGER" +
                ");";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, SQLiteOpenHelper openHelper, Context mContext) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        // Code 69 adds an _id filter taken from the second path segment and escaped as a string
        // literal. For example, .../at_freq_friends/5 has segments at_freq_friends and 5 and
        // yields _id='5'. Code 68 queries the whole table.
        int match = BaseProvider.uriMatcher.match(uri);
        switch(match){
            case 68:
                qb.setTables(tableName);
                // getProjectMap returns null here, so no column mapping is applied and projection
                // names pass through exactly as given.
                qb.setProjectionMap(getProjectMap(getColumnClass()));
                break;
            case 69:
                qb.setTables(tableName);
                qb.setProjectionMap(getProjectMap(getColumnClass()));
                qb.appendWhere(AtFreqFriendsModel$AtFreqFriends._ID + "=");
                qb.appendWhereEscapeString(uri.getPathSegments().get(1));
                break;
        }

        // If no sort order is specified use the default
        String orderBy;
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = DEFAULT_SORT_ORDER;
        } else {
            orderBy = sortOrder;
        }

        // Opens the writable database even though this is a read, unlike BaseModel.query. No
        // SQLiteException is caught, so database errors reach the caller instead of producing a
        // null cursor.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        Cursor cursor = qb.query(
                db,            // The database to query
                projection,    // The columns to return from the query
                selection,     // The columns for the where clause
                selectionArgs, // The values for the where clause
                null,          // don't group the rows
                null,          // don't filter by row groups
                orderBy        // The sort order
        );

        // Tells the Cursor what URI to watch, so it knows when its source data changes
        cursor.setNotificationUri(mContext.getContentResolver(), uri);
        return cursor;
    }
}
