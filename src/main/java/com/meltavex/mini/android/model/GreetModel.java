/*
 * Declares the "greet" table through a singleton built on the first getInstance call using
 * double-checked locking. getCreateSql returns the schema as one concatenated string.
 * getColumnClass points the base model at the Greet column names.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public class GreetModel extends BaseModel {

    private static GreetModel mInstance;

    private GreetModel(String tb_name) {
        this.tableName = tb_name;
    }

    public static GreetModel getInstance() {
        // The outer null check skips the lock once the instance exists. The inner check, under the
        // class lock, stops two threads that both saw null from creating two instances.
        if (mInstance == null) {
            synchronized (GreetModel.class) {
                if (mInstance == null) {
                    mInstance = new GreetModel("greet");
                }
            }
        }
        return mInstance;
    }

    @Override
    public String getCreateSql() {

        // The id column is UNIQUE ON CONFLICT REPLACE, so a greeting stored again with the same id
        // replaces its earlier row. The _id column is written literally here rather than through
        // Greet._ID, and evaluates to the same name.
        return "CREATE TABLE IF NOT EXISTS " + tableName
                + "(_id INTEGER PRIMARY KEY, " + Greet.ID
                + " INTEGER UNIQUE ON CONFLICT REPLACE, " + Greet.TYPE
                + " INTEGER, " + Greet.USER_ID + " INTEGER, "
                + Greet.USER_NAME + " TEXT, "
                + Greet.HEAD_URL + " TEXT, "
                + Greet.HEAD_SH+" TEXT, "
                +Greet.OFFICIAL_LOGO +" TEXT,"
                +Greet.OFFICIAL_TYPE +" INTEGER,"
                + Greet.GREET_TIME + " INTEGER, "
                + Greet.GREET_MSG + " TEXT, " + Greet.LATEST
                + " INTEGER)";
    }

    public static final class Greet implements BaseColumns {
        public static final String ID = "id";
        public static final String TYPE = "type";
        public static final String USER_ID = "user_id";
        public static final String USER_NAME = "user_name";
        public static final String HEAD_URL = "head_url";
        public static final String HEAD_SH = "head_sh";
        public static final String OFFICIAL_LOGO = "official_logo";
        public static final String OFFICIAL_TYPE = "official_type";
        /**
         * GREET_TIME is stored in the column "time".
         */
        public static final String GREET_TIME = "time";
        public static final String GREET_MSG = "greet_msg";
        public static final String LATEST = "latest";
    }

    @Override
    public Class<?> getColumnClass() {
        return Greet.class;
    }
}
