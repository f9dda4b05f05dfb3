/*
 * Column-name constants for the table built by QueueGroupVoteModel.getCreateSql. They combine the
 * shared queue columns with vote fields named in snake_case.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public final class QueueGroupVoteModel$QueueGroupVoteItem implements BaseColumns {
    public final static String GROUP_ID = "groupId";
    public final static String PUBLISH_TIME = "publishTime";
    public final static String SEND_STATUS = "sendStatus";
    public final static String TOTAL_COUNT = "totalCount";
    public final static String FAIL_COUNT = "failCount";
    public final static String RESEND_ENABLE = "resendEnable";
    public final static String REQUEST_TYPE = "requestType";
    public final static String REQUEST_LIST = "requestList";
    /**
     * The value is "lsb_group_id". It matches this table's schema but not the lbsGroupId column of
     * the other queue tables.
     */
    public final static String LBS_GROUP_ID = "lsb_group_id";

    public final static String VOTE_CREATOR = "vote_creator";
    public final static String VOTE_TITLE = "vote_title";
    /**
     * Named VOTE_ITEMS, but the column it names is item_string.
     */
    public final static String VOTE_ITEMS = "item_string";
    public final static String VOTE_ALLOW_ADD = "vote_allow_add";
    public final static String VOTE_MAX_COUNT = "vote_max_count";
    public final static String VOTE_EXPIRED_TIME = "vote_expired_time";
}
