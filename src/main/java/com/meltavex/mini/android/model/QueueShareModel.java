/*
 * Singleton description of the queue_share_item table. The private constructor sets the table name
 * that getCreateSql concatenates, getColumnClass names the constants class, and the onUpgrade and
 * query overrides both delegate straight to BaseModel.
 */
package com.meltavex.mini.android.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class QueueShareModel extends BaseModel {
    /**
     * Filled by the first getInstance call. Until then it is null.
     */
    public static QueueShareModel instance = null;

    private QueueShareModel(String tableName) {
        this.tableName = tableName;
    }

    public static QueueShareModel getInstance() {
        if (instance == null) {
            instance = new QueueShareModel("queue_share_item");
        }
        return instance;
    }

    @Override
    public Class<?> getColumnClass() {
        return QueueShareModel$QueueShareItem.class;
    }

    @Override
    public String getCreateSql() {
        // IF NOT EXISTS leaves an existing table untouched, so newly added columns reach only
        // fresh tables. groupId is unique, and conflicting inserts replace the old row.
        return "CREATE TABLE IF NOT EXISTS " + tableName
                + " (_id INTEGER PRIMARY KEY," + "groupId LONG UNIQUE ON CONFLICT REPLACE,"
                + "publishTime LONG," + "location TEXT," + "sendStatus INTEGER,"
                + "totalCount INTEGER," + "failCount INTEGER,"
                + "resendEnable INTEGER," + "requestType INTEGER,"
                + "requestList TEXT," + "sourceType INTEGER,"
                + "type INTEGER," + "comment TEXT," + "url TEXT," + "id LONG,"
                + "uid LONG," + "shareId LONG," + "shareOWner LONG,"
                + "fakeFeed TEXT," + "pageId INTEGER" + ");";
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only delegates, so upgrades behave as BaseModel.onUpgrade defines.
        super.onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder, SQLiteOpenHelper sqLiteOpenHelper, Context content) {
        // A straight pass-through of all seven arguments to BaseModel.query.
        return super.query(uri, projection, selection, selectionArgs, sortOrder, sqLiteOpenHelper,
                content);
    }

}
