/*
 * Names the columns of the queue_status_set_item table as string constants for queries and cursor
 * reads; BaseColumns adds _ID, which matches the table's _id primary key.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public final class QueueStatusSetModel$QueueStatusSetItem implements BaseColumns {
    public static final String COOL_EMOTION = "coolEmotion";
    public static final String FAIL_COUNT = "failCount";
    public static final String FAKE_FEED = "fakeFeed";
    /**
     * The create statement marks groupId UNIQUE ON CONFLICT REPLACE, so one groupId identifies one
     * stored entry.
     */
    public static final String GROUP_ID = "groupId";
    public static final String LOCATION = "location";
    public static final String MASS_ORG_ID = "massOrgId";
    public static final String PUBLISH_TIME = "publishTime";
    public static final String REQUEST_LIST = "requestList";
    public static final String REQUEST_TYPE = "requestType";
    public static final String RESEND_ENABLE = "resendEnable";
    public static final String SEND_STATUS = "sendStatus";
    public static final String STATE_PRIVACY = "statePrivacy";
    public static final String STATUS_TEXT = "statusText";
    public static final String TOTAL_COUNT = "totalCount";
}
