/*
 * Column-name constants for queue_share_item, created by QueueShareModel. Each value matches a
 * column in that CREATE TABLE statement.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public final class QueueShareModel$QueueShareItem implements BaseColumns {
    public final static String GROUP_ID = "groupId";
    public final static String PUBLISH_TIME = "publishTime";
    public final static String LOCATION = "location";
    public final static String SEND_STATUS = "sendStatus";
    public final static String TOTAL_COUNT = "totalCount";

    public final static String FAIL_COUNT = "failCount";
    public final static String RESEND_ENABLE = "resendEnable";
    public final static String REQUEST_TYPE = "requestType";

    public final static String REQUEST_LIST = "requestList";
    public final static String SOURCE_TYPE = "sourceType";
    public final static String TYPE = "type";
    public final static String COMMENT = "comment";
    public final static String URL = "url";
    /**
     * id, uid and shareId are LONG columns, separate from the _id row key that comes from
     * BaseColumns.
     */
    public final static String ID = "id";
    public final static String UID = "uid";
    public final static String SHARE_ID = "shareId";
    /**
     * The value keeps the mixed-case spelling "shareOWner" used in the schema.
     */
    public final static String SHARE_OWNER = "shareOWner";
    public final static String FAKE_FEED = "fakeFeed";

    public final static String PAGE_ID = "pageId";
}
