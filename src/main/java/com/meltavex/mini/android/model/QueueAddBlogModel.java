/*
 * Describes a queue table of blog items keyed by group id. Each row holds a title, content,
 * location, send status, total and fail counts, a resend flag, a request type, a request list, an
 * ass_id, a school id, a campus share flag and a fake feed text. getInstance makes the one
 * instance lazily, and getCreateSql builds the schema from QueueAddBlogItem.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public class QueueAddBlogModel extends BaseModel {
    private static QueueAddBlogModel mInstance = null;

    private QueueAddBlogModel(String tableName) {
        this.tableName = tableName;
    }

    public static QueueAddBlogModel getInstance() {
        if (mInstance == null) {
            mInstance = new QueueAddBlogModel("queueu_add_blog_item");
        }
        return mInstance;
    }

    @Override
    public Class<?> getColumnClass() {
        return QueueAddBlogModel.class;
    }

    @Override
    public String getCreateSql() {
        // groupId is UNIQUE ON CONFLICT REPLACE, so queuing a second item with the same group id
        // removes the first. For example, two inserts with groupId 7 leave one row that carries
        // the later values.
        return "CREATE TABLE IF NOT EXISTS " + this.tableName + " (_id INTEGER PRIMARY KEY," + QueueAddBlogItem.GROUP_ID + " LONG UNIQUE ON CONFLICT REPLACE, INTEGER,"
                + QueueAddBlogItem.PUBLISH_TIME + " LONG," + QueueAddBlogItem.LOCATION + " TEXT," + QueueAddBlogItem.SEND_STATUS + " INTEGER,"
                + QueueAddBlogItem.TOTAL_COUNT + " INTEGER," + QueueAddBlogItem.FAIL_COUNT + " INTEGER," + QueueAddBlogItem.RESEND_ENABLE + " INTEGER,"
                + QueueAddBlogItem.REQUEST_TYPE + " INTEGER," + QueueAddBlogItem.TITLE + " TEXT," + QueueAddBlogItem.CONTENT + " TEXT," + QueueAddBlogItem.ASS_ID + " INTEGER,"
                + QueueAddBlogItem.SHARE_2_CAMUPS_NEW + " INTEGER," + QueueAddBlogItem.SCHOOL_ID + " INTEGER," + QueueAddBlogItem.REQUEST_LIST + " TEXT,"
                + QueueAddBlogItem.FAKE_FEED + " TEXT);";
    }

    /**
     * Column names for this table. Several are camelCase, so queries must use these constants and
     * not assume snake_case names. _ID and _COUNT come from BaseColumns.
     */
    public static final class QueueAddBlogItem implements BaseColumns {
        public static final String ASS_ID = "ass_id";
        public static final String CONTENT = "content";
        public static final String FAIL_COUNT = "failCount";
        public static final String FAKE_FEED = "fakeFeed";
        public static final String GROUP_ID = "groupId";
        public static final String LOCATION = "location";
        public static final String PUBLISH_TIME = "publishTime";
        public static final String REQUEST_LIST = "requestList";
        public static final String REQUEST_TYPE = "requestType";
        public static final String RESEND_ENABLE = "resendEnable";
        public static final String SCHOOL_ID = "school_id";
        public static final String SEND_STATUS = "sendStatus";
        public static final String SHARE_2_CAMUPS_NEW = "share_2_campus_new";
        public static final String TITLE = "title";
        public static final String TOTAL_COUNT = "totalCount";
    }
}
