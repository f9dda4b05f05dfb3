/*
 * Declares the "like" table through a holder-class singleton. getCreateSql builds its schema from
 * the LikeColumns names, and onUpgrade passes straight through to the base class.
 */
package com.meltavex.mini.android.model;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class LikeModel extends BaseModel {
    private static final String TABLE_LIKE = "like";
    static class Singleton {
        /**
         * Created when the JVM first initializes Singleton, which happens on the first getInstance
         * call.
         */
        private static final LikeModel likeModel = new LikeModel(TABLE_LIKE);
    }

    /**
     * The constructor is package-private, so code outside this package reaches the model only
     * through getInstance.
     */
    LikeModel(String tb_name) {
        this.tableName = tb_name;
    }

    public static LikeModel getInstance() {
        return Singleton.likeModel;
    }

    @Override
    public Class<?> getColumnClass() {
        return LikeColumns.class;
    }

    @Override
    public String getCreateSql() {
        StringBuilder builder = new StringBuilder();
        // The statement uses the TABLE_LIKE constant directly; it equals the name given to the
        // constructor, so both name "like". type is unique with replace on conflict, so there is
        // at most one row per type value. Because of autoincrement, _id never reuses the id of a
        // deleted row.
        builder.append("create table if not exists ").append(TABLE_LIKE).append(" (")
                .append(LikeColumns._ID).append(" integer primary key autoincrement, ")
                .append(LikeColumns.TYPE).append(" integer unique on conflict replace, ")
                .append(LikeColumns.PKG_ID).append(" integer, ")
                .append(LikeColumns.PIC_LOCAL_URL).append(" text, ")
                .append(LikeColumns.PIC_NET_URL).append(" text, ")
                .append(LikeColumns.CONTENT).append(" text").append(")");
        return builder.toString();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
    }

    public static final class LikeColumns implements BaseColumns {
        public static final String TYPE = "type";
        public static final String PKG_ID = "pkg_id";
        public static final String PIC_LOCAL_URL = "pic_local_url";
        public static final String PIC_NET_URL = "pic_net_url";
        public static final String CONTENT = "content";
    }

}
