/*
 * Describes the readVoiceStatus table, a list of ids. One lazily created instance supplies the
 * table name, the column class and the create statement.
 */
package com.meltavex.mini.android.model;

public class ReadVoiceModel extends BaseModel {
    private static ReadVoiceModel instance;
    public final String TAG = "ReadVoiceModel";

    private ReadVoiceModel(String tableName) {
        this.tableName = tableName;
    }

    public static ReadVoiceModel getInstance() {
        if (instance == null) {
            instance = new ReadVoiceModel("readVoiceStatus");
        }
        return instance;
    }

    @Override // com.meltavex.mini.android.model.BaseModel
    public Class<?> getColumnClass() {
        return ReadVoiceModel$ReadVoiceColumns.class;
    }

    @Override // com.meltavex.mini.android.model.BaseModel
    public String getCreateSql() {
        // id is UNIQUE with no conflict clause, so inserting an id that is already present is
        // rejected as a constraint violation instead of replacing the row.
        return "CREATE TABLE IF NOT EXISTS " + this.tableName + " (_id INTEGER PRIMARY KEY,id INTEGER UNIQUE);";
    }
}
