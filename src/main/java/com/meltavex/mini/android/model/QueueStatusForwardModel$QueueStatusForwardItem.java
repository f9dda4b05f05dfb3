/*
 * Column-name constants for queue_status_forward_item, created by QueueStatusForwardModel. Each
 * value matches a column in that CREATE TABLE statement, and BaseColumns adds _ID.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public final class QueueStatusForwardModel$QueueStatusForwardItem implements BaseColumns {
    public final static String GROUP_ID = "groupId";
    public final static String PUBLISH_TIME = "publishTime";
    public final static String LOCATION = "location";
    public final static String SEND_STATUS = "sendStatus";
    public final static String TOTAL_COUNT = "totalCount";

    public final static String FAIL_COUNT = "failCount";
    public final static String RESEND_ENABLE = "resendEnable";
    public final static String REQUEST_TYPE = "requestType";

    public final static String FORWARD_REASON = "forwardReason";
    public final static String FORWARD_ID = "forwardId";
    public final static String FORWARD_OWNER_ID = "forwardOwnerId";
    public final static String IS_COMMENT_OWNER = "isCommentOwner";
    /**
     * The constant is IS_COMMENT_ORIGIN, but the column it names is isCommentOriginal.
     */
    public final static String IS_COMMENT_ORIGIN = "isCommentOriginal";
    public final static String REQUEST_LIST = "requestList";
    /**
     * fakeFeed is TEXT, as in the other queue tables that declare it.
     */
    public final static String FAKE_FEED = "fakeFeed";
}
