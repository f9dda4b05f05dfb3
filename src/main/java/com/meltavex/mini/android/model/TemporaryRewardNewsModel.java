/*
 * Describes the SQLite table for temporary reward news to BaseModel: its name, its CREATE
 * statement and its column-name class. getSingleton returns one shared instance for the table
 * new_temporary_reward_news_item, built by the holder class on first use.
 */
package com.meltavex.mini.android.model;

public class TemporaryRewardNewsModel extends BaseModel {
	
    public TemporaryRewardNewsModel(String tableName) {
        this.tableName = tableName;
    }
	
	/**
     * 单例
     */
    public static TemporaryRewardNewsModel getSingleton() {
        return TemporaryRewardNewsModel$Singleton.instance;
    }

    @Override
    public String getCreateSql() {
        // news_id is UNIQUE ON CONFLICT REPLACE, so inserting a news_id already stored replaces
        // that row instead of failing, and _id is the integer rowid key.
        return "CREATE TABLE IF NOT EXISTS " + tableName + " ("
                + TemporaryRewardNewsModel$TemporaryRewardNewsItem._ID + " INTEGER PRIMARY KEY,"
                + TemporaryRewardNewsModel$TemporaryRewardNewsItem.ID + " LONG UNIQUE ON CONFLICT REPLACE,"
                + TemporaryRewardNewsModel$TemporaryRewardNewsItem.TYPE + " INTEGER,"
                + TemporaryRewardNewsModel$TemporaryRewardNewsItem.HEAD_URL + " TEXT,"
                + TemporaryRewardNewsModel$TemporaryRewardNewsItem.TIME + " LONG"
                + ");";
    }

    @Override
    public Class<?> getColumnClass() {
        return TemporaryRewardNewsModel$TemporaryRewardNewsItem.class;
    }
}
