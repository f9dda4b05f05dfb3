/*
 * Supplies the schema of the profile_userhead table to BaseProfileHeadModel. Only the table name
 * and the CREATE statement are set here, and getInstance makes one instance on its first call.
 */
package com.meltavex.mini.android.model;

public class ProfileUserHeadModel extends BaseProfileHeadModel {
    private static ProfileUserHeadModel instance;

    private ProfileUserHeadModel(String tableName) {
        this.tableName = tableName;
    }

    public static ProfileUserHeadModel getInstance() {
        if (instance == null) {
            instance = new ProfileUserHeadModel("profile_userhead");
        }
        return instance;
    }

    @Override
    public String getCreateSql() {
        // Column names here are literals, not constants. No column has a UNIQUE constraint, so,
        // unlike the other models here, a second insert for the same user_id adds a row instead of
        // replacing one. Keeping one row per user is left to the code that writes the table. year
        // is TEXT while month and day are INTEGER, and counts such as visitor_count and
        // friend_count are INTEGER.
        return "CREATE TABLE IF NOT EXISTS "
                + this.tableName
                + " (_id INTEGER PRIMARY KEY,"
                + "is_default_head"
                + " INTEGER , "
                + "is_friend"
                + " INTEGER ,"
                + "user_id"
                + " INTEGER ,"
                + "user_name"
                + " TEXT ,"
                + "head_url"
                + " TEXT ,"
                + "cover"
                + " TEXT ,"
                + "tiny_head_url"
                + " TEXT, "
                + "large_url"
                + " TEXT ,"
                + "content"
                + " TEXT ,"
                + "region_info"
                + " TEXT,"
                + "vip_stat"
                + " INTEGER ,"
                + "vip_level"
                + " INTEGER ,"
                + "is_star"
                + " INTEGER ,"
                + "hometown_province"
                + " TEXT ,"
                + "hometown_city"
                + " TEXT ,"
                + "year"
                + " TEXT ,"
                + "month"
                + " INTEGER ,"
                + "day"
                + " INTEGER ,"
                + "vip_icon_url"
                + " TEXT ,"
                + "gender"
                + " INTEGER ,"
                + "visitor_count"
                + " INTEGER, "
                + "school_info"
                + " TEXT, "
                + "work_info"
                + " TEXT, "
                + "personal_info"
                + " TEXT, "
                + "contact_info"
                + " TEXT, "
                + "friend_count"
                + " INTEGER ,"
                + "pageHot"
                + " TEXT , desc TEXT, user_sign TEXT,album_count INTEGER, blog_count INTEGER, status_count INTEGER, share_count INTEGER, collection_count INTEGER, share_friend_count INTEGER);";
    }
}
