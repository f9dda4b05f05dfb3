/*
 * Describes the stamp_json table. getSingleton returns the instance kept in
 * StampJsonModel$SingleInstance, and the overrides give the column class and the create statement.
 */
package com.meltavex.mini.android.model;

public class StampJsonModel extends BaseModel {
    private StampJsonModel(String tableName) {
        this.tableName = tableName;
    }

    /**
     * The byte argument is unused. This package-private form lets the holder class reach the
     * private constructor.
     */
    StampJsonModel(String tableName, byte b) {
        this(tableName);
    }

    public static StampJsonModel getSingleton() {
        return StampJsonModel$SingleInstance.instance;
    }

    @Override // com.meltavex.mini.android.model.BaseModel
    public Class<?> getColumnClass() {
        return StampJsonModel$StampJsonColumn.class;
    }

    @Override // com.meltavex.mini.android.model.BaseModel
    public String getCreateSql() {
        // AUTOINCREMENT keeps _id values from being reused after rows are deleted or replaced.
        return "CREATE TABLE IF NOT EXISTS " + this.tableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,business_type TEXT UNIQUE ON CONFLICT REPLACE,group_id INTEGER,photo_chart_list TEXT);";
    }
}
