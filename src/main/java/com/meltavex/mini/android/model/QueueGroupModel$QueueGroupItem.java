/*
 * Column-name constants for the queue_group_item table, whose schema QueueGroupModel.getCreateSql
 * builds. Each string here equals a column name in that statement, so code can name columns
 * through these fields instead of repeating literals.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

/**
 * Implementing BaseColumns brings in the _ID constant, "_id", which matches the INTEGER PRIMARY
 * KEY column of the table, along with _COUNT.
 */
public final class QueueGroupModel$QueueGroupItem implements BaseColumns {
    /**
     * groupId is declared UNIQUE ON CONFLICT REPLACE, so writing a second row with the same value
     * replaces the first one instead of failing.
     */
    public final static String GROUP_ID = "groupId";
    public final static String PUBLISH_TIME = "publishTime";
    public final static String LOCATION = "location";
    public final static String SEND_STATUS = "sendStatus";
    public final static String TOTAL_COUNT = "totalCount";

    public final static String FAIL_COUNT = "failCount";
    public final static String RESEND_ENABLE = "resendEnable";
    public final static String REQUEST_TYPE = "requestType";

    public final static String REQUEST_LIST = "requestList";

    public final static String PHOTO_LIST = "photoList";
    public final static String ALBUM_ID = "albumId";
    /**
     * The value is spelled "ablumTitle" to match the column in the create statement. Changing one
     * side without the other breaks lookups of that column.
     */
    public final static String ALBUM_TITLE = "ablumTitle";
    public final static String QUALITY = "quality";
    public final static String LAST_IMAGE_PATH = "lastImagePath";
    public final static String FROM_APP_ID = "from_app_id";
    public final static String DESCRIPTION = "description";
    public final static String WATER_MASK_INFO = "watermaskinfo";
    public final static String FAKE_FEED = "fakeFeed";
    public final static String IMAGE_URLS = "imageUrls";
    public final static String HTF = "htf";
    public final static String STATISTIC = "statistic";
    public final static String IS_NEED_FAKE_FEED = "isNeedFakeFeed";
    public final static String LBS_GROUP_ID = "lbsGroupId";
    public final static String TAIL_APP_ID = "tail_app_id";
    public final static String GROUP_FEED_SYNC_TO_RENREN = "syncToRenren";

    public final static String SHARE2CAMPUS_NEW = "share2campus_new";
    public final static String SCHOOL_ID = "schoolId";

    public final static String VIP_STAMP_IDS = "vipStampIds";
    public final static String VIP_FILTER_TYPES = "vipFilterTypes";
    public final static String PHOTO_PRIVACY = "photoPrivacy";
    public final static String SHARE_TASKS = "shareTasks";

    public final static String PHOTO_ID = "photoId";
    public final static String PHOTO_TAGS = "photoTags";

    /**
     * Like every column after the core status fields, this column is created only by a fresh
     * CREATE TABLE.
     */
    public final static String IMG_MAIN_URL = "imgMainUrl";
}
