/*
 * Declares the "messages" table through a lazily created singleton. getCreateSql lists its
 * columns, and getColumnClass points the base model at the Messages names.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public class MessagesModel extends BaseModel {
    private static MessagesModel instance;

    private MessagesModel(String tb_name){
        this.tableName = tb_name;
    }

    public static MessagesModel getInstance(){
        if (null == instance){
            instance = new MessagesModel("messages");
        }
        return instance;
    }

    @Override
    public String getCreateSql() {
        StringBuilder sBuilder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        sBuilder.append(tableName).append(" (");
        sBuilder.append(Messages._ID).append(" INTEGER PRIMARY KEY,");
        // id is UNIQUE ON CONFLICT REPLACE. Saving a message whose id already exists deletes the
        // old row and inserts the new one with a new _id, so each message id appears once.
        // Declared LONG, the column gets NUMERIC affinity.
        sBuilder.append(Messages.ID).append(" LONG UNIQUE ON CONFLICT REPLACE,");
        sBuilder.append(Messages.USER_ID).append(" INTEGER,");
        sBuilder.append(Messages.USER_NAME).append(" TEXT,");
        sBuilder.append(Messages.HEAD_URL).append(" TEXT,");
        // time is also declared LONG and so takes NUMERIC affinity; integer timestamps are stored
        // as integers.
        sBuilder.append(Messages.TIME).append(" LONG,");
        sBuilder.append(Messages.CONTENT).append(" TEXT,");
        sBuilder.append(Messages.TITLE).append(" TEXT, ");
        // SQLite has no boolean type, so is_read and is_out_message hold their flags as integers.
        sBuilder.append(Messages.IS_READ).append(" INTEGER,");
        sBuilder.append(Messages.IS_OUT_MESSAGE).append(" INTEGER");
        sBuilder.append(");");

        return sBuilder.toString();
    }
    public static final class Messages implements BaseColumns {
        public static final String ID = "id";
        public static final String USER_ID = "user_id";
        public static final String USER_NAME = "user_name";
        public static final String HEAD_URL = "head_url";
        public static final String TIME = "time";
        public static final String CONTENT = "content";
        public static final String TITLE = "title";
        public static final String IS_READ = "is_read";
        public static final String IS_OUT_MESSAGE = "is_out_message";
    }
    @Override
    public Class<Messages> getColumnClass() {
        return Messages.class;
    }
}
