/*
 * Builds the SQLite schema for the "profile_pagehead" table. Its rows hold page header data: user
 * id and name, head image URLs, fan flag and watcher count, info text, cover, per-kind counts and
 * a checked flag. getInstance lazily creates the single object with that name, and getCreateSql
 * turns the name into a CREATE TABLE IF NOT EXISTS statement.
 */
package com.meltavex.mini.android.model;

public class ProfilePageHeadModel extends BaseProfileHeadModel {
    private static ProfilePageHeadModel instance = null;

    private ProfilePageHeadModel(String tableName) {
        this.tableName = tableName;
    }

    public static ProfilePageHeadModel getInstance() {
        if (instance == null) {
            instance = new ProfilePageHeadModel("profile_pagehead");
        }
        return instance;
    }

    @Override
    public String getCreateSql() {
        StringBuilder sb = new StringBuilder();
        // Only _id is constrained. user_id has no UNIQUE clause, so inserting the same user_id
        // twice leaves two rows unless the earlier one is deleted first.
        sb.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append(
                " (_id INTEGER PRIMARY KEY").append(",user_id INTEGER ")
                .append(",user_name TEXT ").append(",head_url TEXT ").append(
                        ",tiny_head_url TEXT").append(", large_url TEXT ")
                .append(",content TEXT ").append(",pageIsFan INTEGER ").append(
                        ",pageWatchersCount INTEGER ").append(
                        ",pageBasicInfo TEXT ").append(",pageDetailInfo TEXT ")
                .append(",desc TEXT").append(", cover TEXT ").append(
                        ",pageType TEXT").append(",album_count INTEGER").append(", blog_count INTEGER").append(", status_count INTEGER").append(", share_count INTEGER").append(", collection_count INTEGER").append(", pageHot TEXT ").append(
                        ",pageChecked INTEGER");

        sb.append(");");
        return sb.toString();
    }

}
