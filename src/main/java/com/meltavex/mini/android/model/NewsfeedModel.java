/*
 * Describes the newsfeed_new table, which stores feed content as text keyed by id and sort. The
 * column names are class constants, and getColumnClass returns null instead of a holder class.
 */
package com.meltavex.mini.android.model;

import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment;

public class NewsfeedModel extends BaseModel {
    public static final String CONTENT = "content";
    public static final String ID = "id";
    public static final String SORT = "sort";
    public static final String TYPE = "type";
    private static NewsfeedModel instance;

    private NewsfeedModel(String tableName) {
        this.tableName = tableName;
    }

    public static NewsfeedModel getInstance() {
        if (instance == null) {
            instance = new NewsfeedModel("newsfeed_new");
        }
        return instance;
    }

    @Override
    public Class<?> getColumnClass() {
        return null;
    }

    @Override
    public String getCreateSql() {
        // The unique (id, sort) pair with REPLACE lets an id appear once for each sort value, so a
        // later insert with the same id and sort replaces the earlier row. sort defaults to
        // NewsfeedContentFragment.defaultNewsfeedType, which is pasted unquoted into the SQL.
        return "CREATE TABLE IF NOT EXISTS " + this.tableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,id INTEGER ,type INTEGER ,content TEXT ,sort TEXT DEFAULT "
                + NewsfeedContentFragment.defaultNewsfeedType + " ,unique (id,sort) ON CONFLICT REPLACE);";
    }
}
