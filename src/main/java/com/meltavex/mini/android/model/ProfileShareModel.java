/*
 * Builds the SQLite schema for the "profile_share" table, which stores shared items. Each row
 * holds the actor, text, one set of attachment fields in single columns rather than numbered
 * slots, voice fields, like state, place data and user flags. getInstance lazily creates the one
 * object carrying the table name, and getCreateSql reads that name into a CREATE TABLE IF NOT
 * EXISTS statement.
 */
package com.meltavex.mini.android.model;

public class ProfileShareModel extends com.meltavex.mini.android.model.BaseProfileModel {
    private static ProfileShareModel instance = null;

    private ProfileShareModel(String tableName) {
        this.tableName = tableName;
    }

    public static ProfileShareModel getInstance() {
        if (instance == null) {
            instance = new ProfileShareModel("profile_share");
        }
        return instance;
    }

    @Override
    public String getCreateSql() {
        StringBuilder sb = new StringBuilder();
        // id is UNIQUE ON CONFLICT REPLACE, so a second insert with the same id replaces the first
        // row. LONG is not a SQLite type keyword. A declared type containing none of INT, CHAR,
        // CLOB, TEXT, BLOB, REAL, FLOA or DOUB gets NUMERIC affinity, so actor_id, time and the
        // other LONG columns store both 123 and "123" as the integer 123. The empty "" literals
        // joined with + add no text to the SQL.
        sb.append("CREATE TABLE IF NOT EXISTS ").append(tableName)
                .append(" (_id INTEGER PRIMARY KEY").append(",id INTEGER" +
                        " UNIQUE ON CONFLICT REPLACE").append(",source_id INTEGER" +
                        "").append(",sourceid_by_share LONG").append(",actor_id LONG")
                .append(",size LONG").append(",actor_name TEXT").append(",prefix TEXT")
                .append(",title TEXT").append(",time LONG").append(",type INTEGER" +
                        "").append(",encryption LONG").append(",comment_count LONG").append(",digest_of_attachement TEXT").append
                        (",url_of_attachement TEXT").append(",head_url TEXT").append
                        (",type_of_attachement TEXT")
                .append(",mediaid_of_attachement LONG").append(",category TEXT")
                .append(",description TEXT").append(",voice_id INTEGER " + "" + "").append
                        (",voice_url TEXT " + "" + "")
                .append(",voice_length INTEGER " + "" + "").append(",voice_size INTEGER" +
                        " "+"").append(",rate INTEGER " + "" + "")
                .append(",view_count INTEGER " + "" + "").append(",is_gif_of_attachement"+" TEXT " + "" + "")
                .append(",single_image_width INTEGER " +
                        "" + "").append(",single_image_height INTEGER " + "" + "")
                .append(",like_gid TEXT "+"").append(",is_like INTEGER " + "" + "")
                .append(",like_count INTEGER " + "" + "").append(",whisper LONG")
                .append(",from_id LONG").append(",from_name TEXT")
                .append(",url_by_share TEXT").append(",video_url TEXT").append
                        (",vide_support LONG")
                .append(",forward_status TEXT").append(",name_by_poi TEXT").append(",longitude LONG")
                .append(",latitude LONG").append(",id_by_poi LONG").append(",pid_by_poi TEXT")
                .append(",gender LONG").append(",friend LONG").append(",CountofMutualFriends LONG")
                .append(",visible LONG").append(",has_password LONG").append(",forward_comment TEXT")
                .append(",mainurl_of_attachement TEXT").append(",largeurl_of_attachement TEXT").append(",count LONG");
        sb.append(");");
        return sb.toString();
    }


}
