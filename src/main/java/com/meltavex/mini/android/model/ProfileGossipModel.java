/*
 * Supplies the SQL that defines the profile_gossip table. getInstance creates one shared object on
 * first use with tableName set to "profile_gossip", and getCreateSql builds the CREATE TABLE IF
 * NOT EXISTS statement from that name. The column list is the same as in ProfileAlbumModel and
 * ProfileBlogModel, in the same order.
 */
package com.meltavex.mini.android.model;

public class ProfileGossipModel extends BaseProfileModel {
    /**
     * Stays null until getInstance first runs.
     */
    private static ProfileGossipModel instance = null;

    /**
     * Private, so every instance comes from getInstance and uses the name "profile_gossip".
     */
    private ProfileGossipModel(String tableName) {
        this.tableName = tableName;
    }

    public static ProfileGossipModel getInstance() {
        // Builds the object on the first call only; every later call returns it unchanged.
        if (instance == null) {
            instance = new ProfileGossipModel("profile_gossip");
        }
        return instance;
    }
    @Override
    public String getCreateSql() {
        // The statement begins "CREATE TABLE IF NOT EXISTS profile_gossip (" and creates nothing
        // when that table already exists.
        StringBuilder stringBuilder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        stringBuilder.append(this.tableName).append(" ");
        stringBuilder.append("(_id INTEGER PRIMARY KEY,");
        // A duplicate id replaces the stored row instead of failing the insert.
        stringBuilder.append("id INTEGER UNIQUE ON CONFLICT REPLACE,");
        stringBuilder.append("source_id INTEGER,");
        // LONG is not a built-in SQLite type name and does not contain "INT". Under SQLite's
        // affinity rules these columns therefore get NUMERIC affinity, which still stores whole
        // numbers as integers.
        stringBuilder.append("sourceid_by_share LONG,");
        stringBuilder.append("actor_id LONG,");
        stringBuilder.append("size LONG,");
        stringBuilder.append("actor_name TEXT,");
        stringBuilder.append("prefix TEXT,");
        stringBuilder.append("title TEXT,");
        stringBuilder.append("time LONG,");
        stringBuilder.append("type INTEGER,");
        stringBuilder.append("encryption LONG,");
        stringBuilder.append("comment_count LONG,");
        stringBuilder.append("digest_of_attachement TEXT,");
        stringBuilder.append("url_of_attachement TEXT,");
        stringBuilder.append("head_url TEXT,");
        stringBuilder.append("type_of_attachement TEXT,");
        stringBuilder.append("mediaid_of_attachement LONG,");
        stringBuilder.append("category TEXT,");
        stringBuilder.append("description TEXT,");
        stringBuilder.append("whisper LONG,");
        stringBuilder.append("from_id LONG,");
        stringBuilder.append("from_name TEXT,");
        stringBuilder.append("url_by_share TEXT,");
        stringBuilder.append("video_url TEXT,");
        stringBuilder.append("vide_support LONG,");
        stringBuilder.append("forward_status TEXT,");
        stringBuilder.append("name_by_poi TEXT,");
        stringBuilder.append("longitude LONG,");
        stringBuilder.append("latitude LONG,");
        stringBuilder.append("id_by_poi LONG,");
        stringBuilder.append("pid_by_poi TEXT,");
        stringBuilder.append("gender LONG,");
        stringBuilder.append("friend LONG,");
        stringBuilder.append("CountofMutualFriends LONG,");
        stringBuilder.append("visible LONG,");
        stringBuilder.append("has_password LONG,");
        stringBuilder.append("forward_comment TEXT,");
        stringBuilder.append("mainurl_of_attachement TEXT,");
        stringBuilder.append("largeurl_of_attachement TEXT,");
        // The spaces before these commas are ignored when the statement is parsed.
        stringBuilder.append("is_gif_of_attachement TEXT ,");
        stringBuilder.append("single_image_width INTEGER ,");
        stringBuilder.append("single_image_height INTEGER ,");
        stringBuilder.append("like_gid TEXT ,");
        stringBuilder.append("is_like INTEGER ,");
        stringBuilder.append("like_count INTEGER ,");
        // The last column has no trailing comma, so appending a column means adding one here.
        stringBuilder.append("count LONG");
        stringBuilder.append(");");
        return stringBuilder.toString();
    }
}
