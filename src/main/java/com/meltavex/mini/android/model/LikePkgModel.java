/*
 * Declares the "like_pkg" table and its migration. getCreateSql gives the full current schema.
 * onUpgrade either hands old databases to the base class's defaultUpgrade or adds the author, desc
 * and banner_url columns to a version-316 table. The instance is created once through the
 * Singleton holder class.
 */
package com.meltavex.mini.android.model;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class LikePkgModel extends BaseModel {
    public static final String TAG = "LikePkgModel";
    private static final String TABLE_LIKE_PKG = "like_pkg";
    static class Singleton {
        /**
         * Built on the first getInstance call, when the JVM initializes the holder class.
         */
        private static final LikePkgModel likePkgModel = new LikePkgModel(TABLE_LIKE_PKG);
    }

    LikePkgModel(String tb_name) {
        this.tableName = tb_name;
    }

    public static LikePkgModel getInstance() {
        return Singleton.likePkgModel;
    }

    @Override
    public Class<?> getColumnClass() {
        return LikePkgModel.class;
    }

    @Override
    public String getCreateSql() {
        StringBuilder builder = new StringBuilder();
        // id is unique with replace on conflict, giving one row per package id. The last three
        // columns are the ones update316To317 adds to older tables, so new and upgraded tables end
        // up with the same columns.
        builder.append("create table if not exists ").append(tableName).append(" (")
                .append(LikePkgColumns._ID).append(" integer primary key autoincrement, ")
                .append(LikePkgColumns.ID).append(" integer unique on conflict replace, ")
                .append(LikePkgColumns.ON_LINE).append(" integer, ")
                .append(LikePkgColumns.LIMIT_COUNT).append(" integer, ")
                .append(LikePkgColumns.LIMIT_COUNT_TOTAL).append(" integer, ")
                .append(LikePkgColumns.LIMIT_COUNT_LEFT).append(" integer, ")
                .append(LikePkgColumns.RATIO).append(" integer, ")
                .append(LikePkgColumns.VIP_ONLY).append(" integer, ")
                .append(LikePkgColumns.VIP_LEVEL).append(" integer, ")
                .append(LikePkgColumns.IN_USE).append(" integer, ")
                .append(LikePkgColumns.NAME).append(" text, ")
                .append(LikePkgColumns.THUMB_URL).append(" text, ")
                .append(LikePkgColumns.AUTHOR).append(" text, ")
                .append(LikePkgColumns.DESC).append(" text, ")
                .append(LikePkgColumns.BANNER_URL).append(" text")
                .append(");");
        return builder.toString();
    }

    /**
     * Runs three ALTER TABLE statements in one transaction. setTransactionSuccessful must run
     * before endTransaction for the changes to be committed; without it, endTransaction rolls them
     * back.
     */
    private void update316To317(SQLiteDatabase db) {
        db.beginTransaction();
        db.execSQL("alter table like_pkg add author text");
        db.execSQL("alter table like_pkg add desc text");
        db.execSQL("alter table like_pkg add banner_url text");
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Versions below 316 go to defaultUpgrade and return at once, so they never reach the
        // column additions.
        if (oldVersion < 316) {
            super.defaultUpgrade(db);
            return;
        }
        // Only oldVersion 316 triggers a change, and 317 or later matches no case and leaves the
        // table as it is. For example, an upgrade from 316 to 318 adds the three columns once.
        switch (oldVersion) {
            case 316:
                update316To317(db);
        }
    }

    public static class LikePkgColumns implements BaseColumns {
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String THUMB_URL = "thumbUrl";
        public static final String ON_LINE = "on_line";
        public static final String LIMIT_COUNT = "limit_count";
        public static final String LIMIT_COUNT_TOTAL = "limit_count_total";
        public static final String LIMIT_COUNT_LEFT = "limit_count_left";
        public static final String RATIO = "ratio";
        public static final String VIP_ONLY = "vip_only";
        public static final String VIP_LEVEL = "vip_level";
        public static final String IN_USE = "in_use";
        public static final String AUTHOR = "author";
        public static final String DESC = "desc";
        public static final String BANNER_URL = "banner_url";
    }
}
