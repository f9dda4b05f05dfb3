/*
 * Describes a queue table of group activity items keyed by group id. Each row holds publish and
 * begin times, send status, total and fail counts, a resend flag, a request type and list, and the
 * activity's subject, summary, location, poi, remind time and an LBS group id. getInstance makes
 * one instance lazily, and getCreateSql builds the schema from QueueGroupActivityItem.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public class QueueGroupActivityModel extends BaseModel {
    private static QueueGroupActivityModel instance;

    private QueueGroupActivityModel(String tableName) {
        this.tableName = tableName;
    }

    public static QueueGroupActivityModel getInstance() {
        if (instance == null) {
            instance = new QueueGroupActivityModel("queue_group_single_photo_item");
        }
        return instance;
    }

    @Override
    public Class<?> getColumnClass() {
        return QueueGroupActivityModel.class;
    }

    @Override
    public String getCreateSql() {
        // groupId is UNIQUE ON CONFLICT REPLACE, so one row is kept per group id, and a later
        // insert with the same id replaces the row. Publish and begin times are LONG, while
        // activity_remind_time is INTEGER.
        return "CREATE TABLE IF NOT EXISTS " + this.tableName + " (_id INTEGER PRIMARY KEY," + QueueGroupActivityItem.GROUP_ID + " LONG UNIQUE ON CONFLICT REPLACE, INTEGER,"
                + QueueGroupActivityItem.PUBLISH_TIME + " LONG," + QueueGroupActivityItem.SEND_STATUS + " INTEGER," + QueueGroupActivityItem.TOTAL_COUNT + " INTEGER,"
                + QueueGroupActivityItem.FAIL_COUNT + " INTEGER," + QueueGroupActivityItem.RESEND_ENABLE + " INTEGER," + QueueGroupActivityItem.REQUEST_TYPE + " INTEGER,"
                + QueueGroupActivityItem.REQUEST_LIST + " TEXT," + QueueGroupActivityItem.BEGIN_TIME + " LONG," + QueueGroupActivityItem.ACTIVITY_SUBJECT + " TEXT,"
                + QueueGroupActivityItem.LBS_GROUP_ID + " LONG," + QueueGroupActivityItem.ACTIVITY_SUMMARY + " TEXT," + QueueGroupActivityItem.ACTIVITY_LOCATION + " TEXT,"
                + QueueGroupActivityItem.ACTIVITY_POI + " TEXT," + QueueGroupActivityItem.ACTIVITY_REMIND_TIME + " INTEGER);";
    }

    /**
     * Column names for this table; several are camelCase and _ID and _COUNT come from BaseColumns,
     * so queries should name columns through these constants.
     */
    public static final class QueueGroupActivityItem implements BaseColumns {
        public static final String ACTIVITY_LOCATION = "activity_location";
        public static final String ACTIVITY_POI = "activity_poi";
        public static final String ACTIVITY_REMIND_TIME = "activity_remind_time";
        public static final String ACTIVITY_SUBJECT = "activity_subject";
        public static final String ACTIVITY_SUMMARY = "activity_summary";
        public static final String BEGIN_TIME = "begin_time";
        public static final String FAIL_COUNT = "failCount";
        public static final String GROUP_ID = "groupId";
        /**
         * The stored column name is this value, lsb_group_id, not the spelling of the constant's
         * name, so hand-written SQL must use the value.
         */
        public static final String LBS_GROUP_ID = "lsb_group_id";
        public static final String PUBLISH_TIME = "publishTime";
        public static final String REQUEST_LIST = "requestList";
        public static final String REQUEST_TYPE = "requestType";
        public static final String RESEND_ENABLE = "resendEnable";
        public static final String SEND_STATUS = "sendStatus";
        public static final String TOTAL_COUNT = "totalCount";
    }
}
