/*
 * Column-name constants for the picture_stamp table that StampModel maintains. Each value must
 * match a column in StampModel's create statement. For columns added later, it must also match the
 * ALTER statement in the matching upgrade step.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public final class StampModel$StampColumn implements BaseColumns {
    public static final String CATEGORY_ID = "category_id";
    /**
     * The stored value is creat_time, spelled as in the table; CREATE_TIME is only the Java name.
     */
    public static final String CREATE_TIME = "creat_time";
    public static final String DEFAULT_WORDS = "default_words";
    public static final String DESIGNER_HEADURL = "designer_headurl";
    public static final String DESIGNER_NAME = "designer_name";
    public static final String FONT_SIZE = "font_size";
    public static final String GROUP_ID = "group_id";
    public static final String HORIZONTAL = "horizontal";
    public static final String INSERT_TIME = "insert_time";
    public static final String IS_LIMITED_TIME = "is_limited_time";
    public static final String IS_NEW_CHART = "is_new_chart";
    public static final String LARGE_HEIGHT = "large_height";
    public static final String LARGE_URL = "large_url";
    public static final String LARGE_WIDTH = "large_width";
    public static final String LIMITED_TIME_BEGIN = "limited_time_begin";
    public static final String LIMITED_TIME_END = "limited_time_end";
    /**
     * with_limit_count, limit_count, photo_count and with_water_mark are the four columns that
     * update294To298 adds.
     */
    public static final String LIMIT_COUNT = "limit_count";
    public static final String LOCAL_PATH = "local_path";
    public static final String MAIN_HEIGHT = "main_height";
    public static final String MAIN_URL = "main_url";
    public static final String MAIN_WIDTH = "main_width";
    public static final String MARK_TYPE = "mark_type";
    public static final String NAME = "name";
    public static final String PHOTO_COUNT = "photo_count";
    public static final String RANDOM_URLS = "random_urls";
    public static final String SCALE = "scale";
    /**
     * show_sumary is the column's exact spelling.
     */
    public static final String SHOW_SUMARY = "show_sumary";
    public static final String SHOW_TITLE = "show_title";
    public static final String SHOW_URL = "show_url";
    /**
     * stamp_id is the table's unique key, so a row with an existing stamp_id replaces the old row.
     */
    public static final String STAMP_ID = "stamp_id";
    public static final String TINY_URL = "tiny_url";
    public static final String VERTICAL = "vertical";
    public static final String VIP = "vip";
    public static final String WITHPRIZE = "with_prize";
    /**
     * update306To307 sets with_birthday to 1 for four stamp ids; other rows keep NULL.
     */
    public static final String WITH_BIRTHDAY = "with_birthday";
    public static final String WITH_DIY = "with_diy";
    public static final String WITH_LIMIT_COUNT = "with_limit_count";
    public static final String WITH_RANDOM = "with_random";
    public static final String WITH_WATER_MARK = "with_water_mark";
    /**
     * update303To306 fills word_color with a fixed value only for rows where with_diy is 1.
     */
    public static final String WORD_COLOR = "word_color";
    public static final String WORD_HORIZONTAL = "word_horizontal";
    public static final String WORD_VERTICAL = "word_vertical";
}
