/*
 * Describes the SQLite table queue_campus_text_post_item as a lazily created singleton model. It
 * holds the table name, the CREATE TABLE text built from that name, and a nested set of column
 * name constants. It follows the same pattern as the group queue model, but has location and
 * fakeFeed columns where that model has photo and image columns.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public class QueueCampusTextPostModel extends BaseModel {
    private static QueueCampusTextPostModel mInstance;

    private QueueCampusTextPostModel(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Builds the single instance on first use, and every later call returns the object stored in
     * mInstance.
     */
    public static QueueCampusTextPostModel getInstance() {
        if (mInstance == null) {
            mInstance = new QueueCampusTextPostModel("queue_campus_text_post_item");
        }
        return mInstance;
    }

    @Override
    public Class getColumnClass() {
        return QueueCampusTextPostModel.class;
    }

    @Override
    public String getCreateSql() {
        // Inserting a row whose groupId is already present replaces the earlier row. IF NOT EXISTS
        // makes repeated calls harmless once the table exists.
        return "CREATE TABLE IF NOT EXISTS " + tableName + " (_id INTEGER PRIMARY KEY," + "groupId" + " LONG UNIQUE ON CONFLICT REPLACE, INTEGER," + "publishTime" + " LONG," + "location" + " TEXT," + "sendStatus" + " INTEGER," + "totalCount" + " INTEGER," + "failCount" + " INTEGER," + "resendEnable" + " INTEGER," + "requestType" + " INTEGER," + "title" + " TEXT," + "content" + " TEXT," + "requestList" + " TEXT," + "fakeFeed" + " TEXT" + ");";
    }

    /**
     * Each constant must equal a column name spelled out in getCreateSql. _ID comes from
     * BaseColumns and matches the _id column.
     */
    public static final class QueueCampusTextPostItem implements BaseColumns {
        public static final String CONTENT = "content";
        public static final String FAIL_COUNT = "failCount";
        public static final String FAKE_FEED = "fakeFeed";
        public static final String GROUP_ID = "groupId";
        public static final String LOCATION = "location";
        public static final String PUBLISH_TIME = "publishTime";
        public static final String REQUEST_LIST = "requestList";
        public static final String REQUEST_TYPE = "requestType";
        public static final String RESEND_ENABLE = "resendEnable";
        public static final String SEND_STATUS = "sendStatus";
        public static final String TITLE = "title";
        public static final String TOTAL_COUNT = "totalCount";
    }
}
