/*
 * Singleton description of the queue_group_status_item table. getInstance builds the one instance
 * with that table name, getColumnClass points at QueueGroupStatusModel$QueueGroupStatusItem, and
 * getCreateSql returns the schema. The query override forwards every argument unchanged to
 * BaseModel.
 */
package com.meltavex.mini.android.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class QueueGroupStatusModel extends BaseModel {
    /**
     * Stays null until getInstance first runs, then holds the single instance.
     */
    private static QueueGroupStatusModel instance = null;

    private QueueGroupStatusModel(String tableName) {
        this.tableName = tableName;
    }

    public static QueueGroupStatusModel getInstance() {
        if (instance == null) {
            instance = new QueueGroupStatusModel("queue_group_status_item");
        }
        return instance;
    }

    @Override
    public Class<?> getColumnClass() {
        return QueueGroupStatusModel$QueueGroupStatusItem.class;
    }

    @Override
    public String getCreateSql() {

        // Rows are keyed on groupId with ON CONFLICT REPLACE, so storing a group's status again
        // replaces its earlier row instead of adding a second one.
        return "CREATE TABLE IF NOT EXISTS "
                + tableName
                + " ("
                + "_id INTEGER PRIMARY KEY,"
                + "groupId LONG UNIQUE ON CONFLICT REPLACE, "
                + "INTEGER," + "publishTime LONG," + "sendStatus INTEGER,"
                + "totalCount INTEGER," + "failCount INTEGER,"
                + "resendEnable INTEGER," + "requestType INTEGER,"
                + "statusText TEXT," + "requestList TEXT," + "lbsGroupId LONG,"
                + "syncToRenren " + "INT" + ");";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder,
            SQLiteOpenHelper sqLiteOpenHelper, Context content) {
        // A pure pass-through: the parameter named content is the Context handed on to
        // BaseModel.query.
        return super.query(uri, projection, selection, selectionArgs,
                sortOrder, sqLiteOpenHelper, content);
    }

}
