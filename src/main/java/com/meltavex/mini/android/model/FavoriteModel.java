/*
 * Declares the "favorites" table through a lazily created singleton. Each row holds an owner, a
 * type and a favorite payload stored as a BLOB, and is keyed by favoriteid.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public class FavoriteModel extends BaseModel {
    /**
     * favorites table(SQLite数据库)
     */
    private static FavoriteModel instance;
    private FavoriteModel(String tb_name) {
        this.tableName = tb_name;
    }

    public static FavoriteModel getInstance() {
        if (null == instance) {
            instance = new FavoriteModel("favorites");
        }
        return instance;
    }


    @Override
    public Class<Favorite> getColumnClass() {
        return Favorite.class;
    }

    @Override
    public String getCreateSql() {

        StringBuilder sBuilder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        sBuilder.append(this.tableName).append(" (");
        sBuilder.append(Favorite._ID).append(" INTEGER PRIMARY KEY,");
        // ON CONFLICT REPLACE means that inserting a favoriteid that already exists deletes the
        // old row and inserts the new one. One row per favoriteid remains, under a fresh _id.
        sBuilder.append(Favorite.FAVORITE_ID).append(" BIGINT UNIQUE ON CONFLICT REPLACE,");
        sBuilder.append(Favorite.FAVORITE_OWNER).append(" INTEGER,");
        sBuilder.append(Favorite.FAVORITE_TYPE).append(" INTEGER,");
        // BLOB stores raw bytes; how the payload is encoded is up to the code that writes it.
        sBuilder.append(Favorite.FAVORITE).append(" BLOB");
        sBuilder.append(");");

        return sBuilder.toString();
    }

    public static final class Favorite implements BaseColumns {
        public static final String FAVORITE_ID = "favoriteid";
        public static final String FAVORITE_OWNER = "favoriteowner";
        public static final String FAVORITE_TYPE = "type";
        public static final String FAVORITE = "favorite";
    }

}
