/*
 * Column-name constants for the reward_news_item table that RewardNewsModel creates. Code must use
 * these exact strings, including sufix and the camelCase rewardAmount.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public final class RewardNewsModel$RewardNews implements BaseColumns {
    public static final String ALBUM_ID = "album_id";
    public static final String BRIEF = "brief";
    public static final String COMMENT_CONTENT = "comment_content";
    public static final String FLOOR = "floor";
    public static final String GROUP_ID = "group_id";
    public static final String HEAD_STAR = "head_star";
    public static final String HEAD_URL = "head_url";
    /**
     * id, not _ID, is the table's unique key, and a new row with an existing id replaces the old
     * row.
     */
    public static final String ID = "id";
    /**
     * ids is stored in a TEXT column.
     */
    public static final String IDS = "ids";
    public static final String LATEST = "latest";
    public static final String OFFICIAL_LOGO = "official_logo";
    public static final String OFFICIAL_TYPE = "official_type";
    public static final String OWNER_ID = "owner_id";
    public static final String OWNER_NAME = "owner_name";
    public static final String PREFIX = "prefix";
    public static final String SOURCE_CONTENT = "source_content";
    public static final String SOURCE_ID = "source_id";
    public static final String SOURCE_TYPE = "source_type";
    public static final String SUFIX = "sufix";
    public static final String THUMB_URL = "thumb_url";
    public static final String TIME = "time";
    public static final String TITLE = "title";
    public static final String TO_ID = "to_id";
    public static final String TO_NAME = "to_name";
    public static final String TYPE = "type";
    public static final String USER_COUNT = "user_count";
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    /**
     * Unlike the other constants, this field's name is not upper case. Its value names the TEXT
     * column rewardAmount.
     */
    public static final String rewardAmount = "rewardAmount";
}
