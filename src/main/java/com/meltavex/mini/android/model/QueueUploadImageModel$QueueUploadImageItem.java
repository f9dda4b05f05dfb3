/*
 * Column-name constants for the queue_image_data_item table; image_data is its BLOB column.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public final class QueueUploadImageModel$QueueUploadImageItem implements BaseColumns {
    public static final String GROUP_ID = "groupId";
    public static final String IMAGE_DATA = "image_data";
    public static final String REQUEST_ID = "requestId";
}
