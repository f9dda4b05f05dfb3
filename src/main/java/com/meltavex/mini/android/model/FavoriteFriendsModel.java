/*
 * Declares the "favoritefriends" SQLite table, with columns _id, owner, uid and name, through a
 * lazily created singleton. getCreateSql and getColumnClass expose the schema to the base model.
 * No column is unique, so the same uid may appear under several owners or more than once for one
 * owner.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public class FavoriteFriendsModel extends BaseModel {
    /**
     * favorite friends table(SQLite数据库)
     */
    private static FavoriteFriendsModel instance;

    private FavoriteFriendsModel(String tb_name) {
        this.tableName = tb_name;
    }

    public static FavoriteFriendsModel getInstance() {
        if (null == instance) {
            instance = new FavoriteFriendsModel("favoritefriends");
        }
        return instance;
    }

    @Override
    public String getCreateSql() {

        StringBuilder sBuilder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        sBuilder.append(tableName).append(" (");
        sBuilder.append(FavoriteFriends._ID).append(" INTEGER PRIMARY KEY,");
        sBuilder.append(FavoriteFriends.OWNER_ID).append(" INTEGER,");
        sBuilder.append(FavoriteFriends.UID).append(" INTEGER,");
        sBuilder.append(FavoriteFriends.NAME).append(" TEXT");

        sBuilder.append(");");

        return sBuilder.toString();
    }

    public static final class FavoriteFriends implements BaseColumns {
        /**
         * Orders rows by the primary key, so the earliest inserted row comes first.
         */
        public static final String DEFAULT_SORT_ORDER = "_id ASC";
        public static final String OWNER_ID = "owner";
        /**
         * The friend's id is kept in "uid", separate from the row key _id.
         */
        public static final String UID = "uid";
        public static final String NAME = "name";
    }

    @Override
    public Class<FavoriteFriends> getColumnClass() {
        return FavoriteFriends.class;
    }

}
