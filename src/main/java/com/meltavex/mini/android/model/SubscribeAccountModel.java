/*
 * Describes the subscribe_account table. getSingleton returns the instance kept by
 * SubscribeAccountModel$Singleton, and the overrides give the column class and the create
 * statement.
 */
package com.meltavex.mini.android.model;

public class SubscribeAccountModel extends BaseModel {
    public SubscribeAccountModel(String tableName) {
        this.tableName = tableName;
    }

    public static SubscribeAccountModel getSingleton() {
        return SubscribeAccountModel$Singleton.instance;
    }

    @Override // com.meltavex.mini.android.model.BaseModel
    public Class<?> getColumnClass() {
        return SubscribeAccountModel$SubscribeAccount.class;
    }

    @Override // com.meltavex.mini.android.model.BaseModel
    public String getCreateSql() {
        // No column besides _id is unique, so inserts add rows instead of replacing one by
        // accountId. SQLite gives the BOOLEAN and LONG types numeric affinity.
        return "CREATE TABLE IF NOT EXISTS " + this.tableName + " (_id INTEGER PRIMARY KEY,accountId TEXT,accountName TEXT,headUrl TEXT,mainUrl TEXT, desc TEXT,type INTEGER,serviceType INTEGER,isFriend BOOLEAN, followCount LONG, categoryId LONG, subCategoryId LONG);";
    }
}
