/*
 * Column names for stamp_json; business_type is the unique key, so the table keeps one row per
 * value.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public class StampJsonModel$StampJsonColumn implements BaseColumns {
    public static final String BUSINESS_TYPE = "business_type";
    public static final String GROUP_ID = "group_id";
    public static final String PHOTO_CHART_LIST = "photo_chart_list";
}
