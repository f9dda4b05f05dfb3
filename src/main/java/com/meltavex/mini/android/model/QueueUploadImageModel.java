/*
 * Describes the queue_image_data_item table. getInstance lazily builds one shared model with that
 * table name, getColumnClass names its column constants, and getCreateSql gives the DDL. query
 * forwards its arguments unchanged to BaseModel.
 */
package com.meltavex.mini.android.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class QueueUploadImageModel extends BaseModel {
    private static QueueUploadImageModel instance;

    private QueueUploadImageModel(String tableName) {
        this.tableName = tableName;
    }

    public static QueueUploadImageModel getInstance() {
        if (instance == null) {
            instance = new QueueUploadImageModel("queue_image_data_item");
        }
        return instance;
    }

    @Override // com.meltavex.mini.android.model.BaseModel
    public Class<?> getColumnClass() {
        return QueueUploadImageModel$QueueUploadImageItem.class;
    }

    @Override // com.meltavex.mini.android.model.BaseModel
    public String getCreateSql() {
        // requestId is the unique key, so inserting an existing requestId replaces that row.
        // groupId is not unique, so many rows can share one groupId.
        return "CREATE TABLE IF NOT EXISTS " + this.tableName + " (_id INTEGER PRIMARY KEY,requestId LONG UNIQUE ON CONFLICT REPLACE,groupId LONG, image_data BLOB);";
    }

    @Override // com.meltavex.mini.android.model.BaseModel
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, SQLiteOpenHelper helper, Context context) {
        return super.query(uri, projection, selection, selectionArgs, sortOrder, helper, context);
    }
}
