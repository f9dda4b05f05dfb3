/*
 * A single shared model for the errorMessage table. getInstance creates it on the first call,
 * getColumnClass points at the class that names its columns, and getCreateSql builds the table's
 * create statement.
 */
package com.meltavex.mini.android.errorMessage;

import com.meltavex.mini.android.model.BaseModel;

public class ErrorMessageModel extends BaseModel {

    private static ErrorMessageModel instance;

    private ErrorMessageModel(String tableName) {
        this.tableName = tableName;
    }
    public static ErrorMessageModel getInstance() {
        if (instance == null) {
            instance = new ErrorMessageModel("errorMessage");
        }
        return instance;
    }
    @Override
    public Class<ErrorMessageModel$ErrorMessages> getColumnClass() {
        return ErrorMessageModel$ErrorMessages.class;
    }
    @Override
    public String getCreateSql() {
        // For the instance from getInstance, this gives "CREATE TABLE IF NOT EXISTS errorMessage
        // (_id INTEGER PRIMARY KEY,errorcode INTEGER ,errormessage TEXT );".
        String sb = "CREATE TABLE IF NOT EXISTS " +
                tableName +
                " (_id INTEGER PRIMARY KEY," +
                "errorcode INTEGER ," +
                "errormessage TEXT );";
        return sb;
    }
}
