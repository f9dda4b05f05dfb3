/*
 * Describes the pages table, with one row per uid holding a page name, an avatar URL, an index, a
 * pinyin name, a fan count, a checked flag, a classification and a fan flag. getInstance creates
 * the one instance lazily, and getCreateSql builds the schema from PagesColumns.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public class PageModel extends BaseModel {
    private static PageModel instance = null;

    private PageModel(String tableName) {
        this.tableName = tableName;
    }

    public static PageModel getInstance() {
        if (instance == null) {
            instance = new PageModel("pages");
        }
        return instance;
    }

    @Override
    public Class<PagesColumns> getColumnClass() {
        return PagesColumns.class;
    }

    @Override
    public String getCreateSql() {
        // uid is UNIQUE ON CONFLICT REPLACE, so storing a page whose uid is already present
        // replaces its row. The fan count and both flags are stored as TEXT. The last two columns
        // are spelled as literals, though PagesColumns also names them.
        return "CREATE TABLE IF NOT EXISTS " + this.tableName + " (_id INTEGER PRIMARY KEY," + PagesColumns.UID + " INTEGER UNIQUE ON CONFLICT REPLACE,"
                + PagesColumns.PAGE_NAME + " TEXT," + PagesColumns.HEAD_URL + " TEXT," + PagesColumns.INDEX + " TEXT," + PagesColumns.NAMEPINYIN + " TEXT,"
                + PagesColumns.FANS_COUNT + " TEXT," + PagesColumns.IS_CHECKED + " TEXT," + PagesColumns.CLASSIFICATION + " TEXT," + PagesColumns.IS_FAN
                + " TEXT," + "suggest_text_1 TEXT," + "suggest_intent_query TEXT);";
    }

    public static class PagesColumns implements BaseColumns {
        public static final String CLASSIFICATION = "classification";
        public static final String FANS_COUNT = "fanscount";
        public static final String HEAD_URL = "headurl";
        public static final String INDEX = "nameindex";
        public static final String IS_CHECKED = "ischecked";
        public static final String IS_FAN = "isfan";
        public static final String NAMEPINYIN = "namepinyin";
        public static final String PAGE_NAME = "pagename";
        /**
         * These two names match the suggestion column names used by Android's SearchManager.
         */
        public static final String SUGGEST_COLUMN_QUERY = "suggest_intent_query";
        public static final String SUGGEST_COLUMN_TEXT_1 = "suggest_text_1";
        public static final String UID = "uid";
    }
}
