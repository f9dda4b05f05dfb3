/*
 * Describes the queue_group_item SQLite table for BaseModel: one lazily created instance supplies
 * the table name, the class holding its column constants, and the CREATE TABLE statement. The
 * private constructor stores the table name that getCreateSql concatenates, so the name is set
 * before the statement is built.
 */
package com.meltavex.mini.android.model;

import android.database.sqlite.SQLiteDatabase;

public class QueueGroupModel extends BaseModel {
    /**
     * Null until the first getInstance call creates it. Later calls return the same object.
     */
    public static QueueGroupModel instance = null;

    private QueueGroupModel(String tableName) {
        this.tableName = tableName;
    }

    public static QueueGroupModel getInstance() {
        if (instance == null) {
            instance = new QueueGroupModel("queue_group_item");
        }
        return instance;
    }

    @Override
    public Class<?> getColumnClass() {
        // Points at the constants class whose values match the columns declared in getCreateSql.
        return QueueGroupModel$QueueGroupItem.class;
    }

    @Override
    public String getCreateSql() {
        // IF NOT EXISTS makes this a no-op when the table already exists, so a column added here
        // does not appear in tables created earlier on a device. The LONG columns get SQLite
        // NUMERIC affinity.
        return "CREATE TABLE IF NOT EXISTS " + tableName
                + " (_id INTEGER PRIMARY KEY," + "groupId LONG UNIQUE ON CONFLICT REPLACE,"
                + "publishTime LONG," + "location TEXT," + "sendStatus INTEGER,"
                + "totalCount INTEGER," + "failCount INTEGER,"
                + "resendEnable INTEGER," + "requestType INTEGER,"
                + "requestList TEXT," + "photoList TEXT," + "albumId TEXT,"
                + "ablumTitle TEXT," + "quality INTEGER,"
                + "lastImagePath TEXT," + "from_app_id INTEGER,"
                + "description TEXT," + "watermaskinfo TEXT,"
                + "fakeFeed TEXT," + "imageUrls TEXT," + "htf INTEGER,"
                + "statistic TEXT," + "isNeedFakeFeed INTEGER,"
                + "lbsGroupId LONG," + "tail_app_id INTEGER,"
                + "syncToRenren INTEGER," + "share2campus_new INTEGER,"
                + "schoolId INTEGER," + "vipStampIds TEXT,"
                + "vipFilterTypes TEXT," + "photoPrivacy INTEGER,"
                + "shareTasks TEXT," + "photoId LONG," + "photoTags TEXT,"
                + "imgMainUrl TEXT" + ");";
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only delegates, so upgrade behaviour is whatever BaseModel.onUpgrade does.
        super.onUpgrade(db, oldVersion, newVersion);
    }
}
