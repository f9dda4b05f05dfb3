/*
 * Builds the SQLite schema for the "profile_visitor" table, using exactly the column list of
 * ProfileStatusModel under a different table name. getInstance lazily creates the single object
 * holding that name, and getCreateSql returns a CREATE TABLE IF NOT EXISTS statement built from
 * it. The two lists are written out separately rather than shared, so a column change made to one
 * table has to be repeated by hand in the other for them to stay alike.
 */
package com.meltavex.mini.android.model;

public class ProfileVisitorModel extends BaseProfileModel {
    private static ProfileVisitorModel instance = null;

    private ProfileVisitorModel(String tableName) {
        this.tableName = tableName;
    }

    public static ProfileVisitorModel getInstance() {
        if (instance == null) {
            instance = new ProfileVisitorModel("profile_visitor");
        }
        return instance;
    }

    @Override
    public String getCreateSql() {
        StringBuilder sb = new StringBuilder();
        // Rows are keyed by id with ON CONFLICT REPLACE. For example, a visitor entry inserted
        // again with id 7 deletes the earlier row with id 7 before the new one is stored.
        sb.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" " +
                "(_id INTEGER PRIMARY KEY").append(",id INTEGER UNIQUE ON CONFLICT REPLACE").append(",source_id INTEGER").append(",sourceid_by_share LONG").append(",actor_id LONG")
                .append(",size LONG")
                .append(",actor_name TEXT").append(",prefix TEXT")
                .append(",title TEXT").append(",time LONG")
                .append(",type INTEGER").append(",encryption LONG")
                .append(",comment_count LONG").append(",digest_of_attachement TEXT").append(",url_of_attachement TEXT")
                .append(",head_url TEXT").append(",type_of_attachement TEXT")
                .append(",mediaid_of_attachement LONG").append(",category TEXT")
                .append(",description TEXT").append(",whisper LONG")
                .append(",from_id LONG").append(",from_name TEXT").append(",url_by_share TEXT")
                .append(",video_url TEXT").append(",vide_support LONG")
                .append(",forward_status TEXT").append(",name_by_poi TEXT")
                .append(",longitude LONG").append(",latitude LONG").append(",id_by_poi LONG").
                append(",pid_by_poi TEXT");
        // The second chain continues the same builder, and its first fragment carries the comma
        // that separates it from pid_by_poi.
        sb.append(",gender LONG").append(",friend LONG").append(",CountofMutualFriends LONG")
                .append(",visible LONG").append(",has_password LONG")
                .append(",forward_comment TEXT").append(",mainurl_of_attachement TEXT")
                .append(",largeurl_of_attachement TEXT").append(",is_gif_of_attachement"+" TEXT " + "" + "")
                .append(",single_image_width INTEGER " +
                        "" + "").append(",single_image_height INTEGER " + "" + "")
                .append(",like_gid TEXT "+"").append(",is_like INTEGER " + "" + "")
                .append(",like_count INTEGER " + "" + "").append(",count LONG");
        sb.append(");");
        return sb.toString();
    }


}
