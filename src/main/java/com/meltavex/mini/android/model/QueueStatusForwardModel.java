/*
 * Singleton description of the queue_status_forward_item table. getInstance builds the one
 * instance with that table name, getColumnClass returns
 * QueueStatusForwardModel$QueueStatusForwardItem, getCreateSql returns the schema, and query
 * passes its arguments through to BaseModel.
 */
package com.meltavex.mini.android.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class QueueStatusForwardModel extends BaseModel {
    /**
     * Private and null until the first getInstance call, so that method is the only way to reach
     * the instance.
     */
    private static QueueStatusForwardModel instance = null;

    private QueueStatusForwardModel(String tableName) {
        this.tableName = tableName;
    }

    public static QueueStatusForwardModel getInstance() {
        if (instance == null) {
            instance = new QueueStatusForwardModel("queue_status_forward_item");
        }
        return instance;
    }

    @Override
    public Class<?> getColumnClass() {
        return QueueStatusForwardModel$QueueStatusForwardItem.class;
    }

    @Override
    public String getCreateSql() {
        // forwardId and forwardOwnerId are LONG, so they get NUMERIC affinity. groupId uniqueness
        // with REPLACE keeps one row per group.
        return "CREATE TABLE IF NOT EXISTS " + tableName + " ("
                + "_id INTEGER PRIMARY KEY," + "groupId LONG UNIQUE ON CONFLICT REPLACE,"
                + "publishTime LONG," + "location TEXT," + "sendStatus INTEGER,"
                + "totalCount INTEGER," + "failCount INTEGER," + "resendEnable INTEGER,"
                + "requestType INTEGER," + "forwardReason TEXT," + "forwardId LONG,"
                + "forwardOwnerId LONG," + "isCommentOwner INTEGER,"
                + "isCommentOriginal INTEGER," + "requestList TEXT," + "fakeFeed TEXT" + ");";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder, SQLiteOpenHelper sqLiteOpenHelper, Context content) {
        // Pure delegation, so results match BaseModel.query.
        return super.query(uri, projection, selection, selectionArgs, sortOrder, sqLiteOpenHelper,
                content);
    }

}
