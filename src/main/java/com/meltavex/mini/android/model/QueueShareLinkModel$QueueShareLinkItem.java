/*
 * Column-name constants for queue_share_link_item, the table QueueShareLinkModel creates. Each
 * value equals a column name in its CREATE TABLE statement, and BaseColumns supplies _ID for the
 * _id key.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public final class QueueShareLinkModel$QueueShareLinkItem implements BaseColumns {
    public final static String GROUP_ID = "groupId";
    public final static String PUBLISH_TIME = "publishTime";
    public final static String LOCATION = "location";
    public final static String SEND_STATUS = "sendStatus";
    public final static String TOTAL_COUNT = "totalCount";

    public final static String FAIL_COUNT = "failCount";
    public final static String RESEND_ENABLE = "resendEnable";
    public final static String REQUEST_TYPE = "requestType";

    public final static String REQUEST_LIST = "requestList";
    public final static String COMMENT = "comment";
    public final static String URL = "url";
    public final static String TITLE = "title";
    public final static String DESCRIPTION = "description";
    public final static String FROM_ID = "fromId";
    /**
     * Constant names differ from the stored names here: SHARE_FLAG is flag, and the SHARE_APP_*
     * constants map to app_id, app_name and app_icon_url.
     */
    public final static String SHARE_FLAG = "flag";
    public final static String SHARE_APP_ID = "app_id";
    public final static String IMAGE = "image";
    public final static String MESSAGE_KEY = "message_key";
    public final static String SHARE_APP_NAME = "app_name";
    public final static String SHARE_APP_ICON_URL = "app_icon_url";
    /**
     * The value is upper-case "ASS_ID", exactly as the schema declares it.
     */
    public final static String ASS_ID = "ASS_ID";
    public final static String FAKE_FEED = "fakeFeed";

}
