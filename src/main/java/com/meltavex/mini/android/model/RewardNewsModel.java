/*
 * Describes the reward_news_item table. getSingleton returns the instance held by
 * RewardNewsModel$Singleton, and the overrides supply the column-constant class and the create
 * statement.
 */
package com.meltavex.mini.android.model;

public class RewardNewsModel extends BaseModel {
    /**
     * The constructor is public, so other code can build further models for any table name besides
     * the shared one.
     */
    public RewardNewsModel(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Reading the holder's field triggers its one-time creation on the first call.
     */
    public static RewardNewsModel getSingleton() {
        return RewardNewsModel$Singleton.instance;
    }

    @Override // com.meltavex.mini.android.model.BaseModel
    public Class<?> getColumnClass() {
        return RewardNewsModel$RewardNews.class;
    }

    @Override // com.meltavex.mini.android.model.BaseModel
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS " + this.tableName + " (_id INTEGER PRIMARY KEY,id LONG UNIQUE ON CONFLICT REPLACE,type INTEGER,user_id TEXT,user_name TEXT,head_url TEXT,head_star TEXT,official_logo TEXT,official_type INTEGER,time LONG,source_id LONG,owner_id INTEGER,owner_name TEXT,prefix TEXT,title TEXT,sufix TEXT,brief TEXT,latest INTEGER,user_count INTEGER,thumb_url TEXT,comment_content TEXT,source_type TEXT,source_content TEXT,to_id LONG,to_name TEXT,group_id LONG,album_id LONG,floor LONG,ids TEXT,rewardAmount TEXT);";
    }
}
