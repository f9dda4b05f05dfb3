/*
 * Singleton description of the queue_share_link_item table. getInstance creates one instance
 * carrying the table name, getColumnClass returns QueueShareLinkModel$QueueShareLinkItem, and
 * getCreateSql returns the schema. query is overridden but only hands its arguments to BaseModel.
 */
package com.meltavex.mini.android.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class QueueShareLinkModel extends BaseModel {
    /**
     * Null before the first getInstance call, which creates and caches the instance.
     */
    public static QueueShareLinkModel instance = null;

    private QueueShareLinkModel(String tableName) {
        this.tableName = tableName;
    }

    public static QueueShareLinkModel getInstance() {
        if (instance == null) {
            instance = new QueueShareLinkModel("queue_share_link_item");
        }
        return instance;
    }

    @Override
    public Class<?> getColumnClass() {
        return QueueShareLinkModel$QueueShareLinkItem.class;
    }

    @Override
    public String getCreateSql() {
        // The link fields follow the shared queue columns. groupId stays UNIQUE ON CONFLICT
        // REPLACE, so a group has at most one row.
        return "CREATE TABLE IF NOT EXISTS " + tableName
                + " (_id INTEGER PRIMARY KEY," + "groupId LONG UNIQUE ON CONFLICT REPLACE,"
                + "publishTime LONG," + "location TEXT," + "sendStatus INTEGER,"
                + "totalCount INTEGER," + "failCount INTEGER,"
                + "resendEnable INTEGER," + "requestType INTEGER,"
                + "requestList TEXT," + "comment TEXT," + "url TEXT," + "title TEXT,"
                + "description TEXT," + "fromId INTEGER," + "flag INTEGER," + "app_id INTEGER,"
                + "image TEXT," + "message_key TEXT," + "app_name TEXT," + "app_icon_url TEXT,"
                + "ASS_ID INTEGER," + "fakeFeed TEXT" + ");";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder,
            SQLiteOpenHelper sqLiteOpenHelper, Context content) {
        // Delegates unchanged, so results depend entirely on BaseModel.query.
        return super.query(uri, projection, selection, selectionArgs,
                sortOrder, sqLiteOpenHelper, content);
    }

}
