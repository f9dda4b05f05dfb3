/*
 * Describes the queue_status_set_item table. One lazily created instance carries the table name.
 * getColumnClass points at the column-constant class, and getCreateSql returns the table's DDL.
 * The query override passes every argument unchanged to BaseModel.query.
 */
package com.meltavex.mini.android.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class QueueStatusSetModel extends BaseModel {
    /**
     * Shared by every caller; it stays null until the first getInstance call creates it.
     */
    private static QueueStatusSetModel instance;

    private QueueStatusSetModel(String tableName) {
        this.tableName = tableName;
    }

    public static QueueStatusSetModel getInstance() {
        if (instance == null) {
            instance = new QueueStatusSetModel("queue_status_set_item");
        }
        return instance;
    }

    @Override // com.meltavex.mini.android.model.BaseModel
    public Class<?> getColumnClass() {
        return QueueStatusSetModel$QueueStatusSetItem.class;
    }

    @Override // com.meltavex.mini.android.model.BaseModel
    public String getCreateSql() {
        // IF NOT EXISTS makes this a no-op when the table is already there. Because of ON CONFLICT
        // REPLACE, inserting a groupId that is already stored deletes the old row and keeps the
        // new one.
        return "CREATE TABLE IF NOT EXISTS " + this.tableName + " (_id INTEGER PRIMARY KEY,groupId LONG UNIQUE ON CONFLICT REPLACE, INTEGER,publishTime LONG,location TEXT,sendStatus INTEGER,totalCount INTEGER,failCount INTEGER,resendEnable INTEGER,requestType INTEGER,statusText TEXT,coolEmotion TEXT,massOrgId INTEGER,statePrivacy INTEGER,requestList TEXT,fakeFeed TEXT);";
    }

    @Override // com.meltavex.mini.android.model.BaseModel
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, SQLiteOpenHelper helper, Context context) {
        // Adds nothing to the inherited behaviour.
        return super.query(uri, projection, selection, selectionArgs, sortOrder, helper, context);
    }
}
