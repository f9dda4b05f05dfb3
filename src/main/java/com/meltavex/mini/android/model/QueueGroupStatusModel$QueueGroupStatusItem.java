/*
 * Column-name constants for the queue_group_status_item table created by QueueGroupStatusModel.
 * Each value matches a column name in that statement.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public final class QueueGroupStatusModel$QueueGroupStatusItem implements BaseColumns {
    public final static String GROUP_ID = "groupId";
    public final static String PUBLISH_TIME = "publishTime";
    public final static String SEND_STATUS = "sendStatus";
    public final static String TOTAL_COUNT = "totalCount";

    public final static String FAIL_COUNT = "failCount";
    public final static String RESEND_ENABLE = "resendEnable";
    public final static String REQUEST_TYPE = "requestType";
    /**
     * statusText is a column that QueueGroupModel, QueueGroupSinglePhotoModel and
     * QueueGroupVoteModel do not declare.
     */
    public final static String STATUS_TEXT = "statusText";

    public final static String REQUEST_LIST = "requestList";

    public final static String LBS_GROUP_ID = "lbsGroupId";
    public final static String GROUP_FEED_SYNC_TO_RENREN = "syncToRenren";

}
