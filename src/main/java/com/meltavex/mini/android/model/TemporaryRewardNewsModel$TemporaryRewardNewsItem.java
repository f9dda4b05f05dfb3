/*
 * Column names for the temporary reward news table, plus the _id column from BaseColumns, used by
 * TemporaryRewardNewsModel's CREATE statement.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public final class TemporaryRewardNewsModel$TemporaryRewardNewsItem implements BaseColumns {
    public static final String ID = "news_id";
    public static final String TYPE = "type";
    public static final String HEAD_URL = "head_url";
    public static final String TIME = "time";
}
