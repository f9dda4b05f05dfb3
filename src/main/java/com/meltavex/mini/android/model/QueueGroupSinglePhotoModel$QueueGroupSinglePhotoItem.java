/*
 * Column-name constants for the queue_group_single_photo_item table. Their values match column
 * names in QueueGroupSinglePhotoModel.getCreateSql, and the inherited BaseColumns._ID names the
 * _id key.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public final class QueueGroupSinglePhotoModel$QueueGroupSinglePhotoItem implements BaseColumns {
    public final static String GROUP_ID = "groupId";
    public final static String PUBLISH_TIME = "publishTime";
    public final static String SEND_STATUS = "sendStatus";
    public final static String TOTAL_COUNT = "totalCount";

    public final static String FAIL_COUNT = "failCount";
    public final static String RESEND_ENABLE = "resendEnable";
    public final static String REQUEST_TYPE = "requestType";
    public final static String REQUEST_LIST = "requestList";
    public final static String IMG_PATH = "imgPath";
    public final static String LBS_GROUP_ID = "lbsGroupId";
    public final static String GROUP_FEED_SYNC_TO_RENREN = "syncToRenren";
    public final static String ALBUM_ID = "albumId";
    /**
     * Spelled "albumTitle" here, unlike the "ablumTitle" column of queue_group_item, so the two
     * tables' constants are not interchangeable.
     */
    public final static String ALBUM_TITLE = "albumTitle";
    public final static String PHOTO_DESC = "photoDesc";
    public final static String VIP_STAMP_IDS = "vipStampIds";
    /**
     * The column is vipFilterIds, where queue_group_item uses vipFilterTypes.
     */
    public final static String VIP_FILTER_IDS = "vipFilterIds";
}
