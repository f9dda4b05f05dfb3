/*
 * Declares a lazily created singleton that describes one SQLite table, queue_campus_group_item,
 * for the BaseModel machinery. The private constructor stores the table name, getCreateSql builds
 * the CREATE TABLE statement from it, and getColumnClass returns the nested class of column name
 * constants. The constants and the column names written inside getCreateSql are separate literals,
 * so a column renamed in one place must also be renamed in the other.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public class QueueCampusGroupModel extends BaseModel {
    public static QueueCampusGroupModel instance;

    private QueueCampusGroupModel(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Creates the model on the first call and returns that same object on later calls. The
     * constructor is private, so this is the only way to obtain an instance.
     */
    public static QueueCampusGroupModel getInstance() {
        if (instance == null) {
            instance = new QueueCampusGroupModel("queue_campus_group_item");
        }
        return instance;
    }

    @Override
    public Class getColumnClass() {
        return QueueCampusGroupItem.class;
    }

    @Override
    public String getCreateSql() {
        // groupId is UNIQUE ON CONFLICT REPLACE, so in SQLite, inserting a second row with groupId
        // 42 deletes the existing row with 42 and stores the new one, keeping one row per group.
        // IF NOT EXISTS lets the statement run again without failing once the table exists.
        return "CREATE TABLE IF NOT EXISTS " + tableName + " (_id INTEGER PRIMARY KEY," + "groupId" + " LONG UNIQUE ON CONFLICT REPLACE," + "publishTime" + " LONG," + "sendStatus" + " INTEGER," + "totalCount" + " INTEGER," + "failCount" + " INTEGER," + "resendEnable" + " INTEGER," + "requestType" + " INTEGER," + "requestList" + " TEXT," + "photoList" + " TEXT," + "quality" + " INTEGER," + "lastImagePath" + " TEXT," + "imageUrls" + " TEXT," + "isNeedFakeFeed" + " INTEGER," + "moduleId" + " INTEGER," + "photoTotal" + " INTEGER," + "share2Rr" + " INTEGER," + "title" + " TEXT," + "content" + " TEXT," + "postType" + " INTEGER" + ");";
    }

    /**
     * Column names for the table. Implementing BaseColumns adds _ID and _COUNT, and _ID matches
     * the _id primary key created in getCreateSql.
     */
    public static final class QueueCampusGroupItem implements BaseColumns {
        public static final String
                CONTENT = "content",
                POST_TYPE = "postType",
                IS_NEED_FAKE_FEED = "isNeedFakeFeed",
                IMAGE_URLS = "imageUrls",
                QUALITY = "quality",
                LAST_IMAGE_PATH = "lastImagePath",
                TITLE = "title",
                PHOTO_TOTAL = "photoTotal",
                MODULE_ID = "moduleId",
                SHARE2RR = "share2Rr",
                GROUP_ID = "groupId",
                PUBLISH_TIME = "publishTime",
                SEND_STATUS = "sendStatus",
                TOTAL_COUNT = "totalCount",
                FAIL_COUNT = "failCount",
                RESEND_ENABLE = "resendEnable",
                REQUEST_TYPE = "requestType",
                REQUEST_LIST = "requestList",
                PHOTO_LIST = "photoList";
    }
}
