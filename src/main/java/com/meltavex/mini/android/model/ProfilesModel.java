/*
 * Builds the SQLite schema for the "profile" table, a key-value store in which each row holds a
 * BLOB under an integer type. getInstance lazily creates the single object, and getColumnClass
 * names the nested Profile class. getCreateSql uses Profile's constants, so the column names are
 * defined in one place.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public class ProfilesModel extends BaseModel {

    private static ProfilesModel instance = null;

    private ProfilesModel(String tableName) {
        this.tableName = tableName;
    }

    public static ProfilesModel getInstance() {
        if (instance == null) {
            instance = new ProfilesModel("profile");
        }
        return instance;
    }

    @Override
    public Class getColumnClass() {
        return Profile.class;
    }

    @Override
    public String getCreateSql() {
        // type is UNIQUE ON CONFLICT REPLACE, so storing data under type 3 twice leaves one row
        // holding the later BLOB.
        return "CREATE TABLE IF NOT EXISTS " + this.tableName
                + " (_id INTEGER PRIMARY KEY,"
                + Profile.TYPE
                + " INTEGER UNIQUE ON CONFLICT REPLACE,"
                + Profile.DATA + " BLOB);";
    }

    /**
     * BaseColumns supplies the _ID constant "_id", which matches the primary key column created
     * above.
     */
    public static final class Profile implements BaseColumns {
        public final static String TYPE = "type";
        public final static String DATA = "data";

    }
}
