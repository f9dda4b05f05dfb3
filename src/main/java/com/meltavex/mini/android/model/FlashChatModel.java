/*
 * Describes the "video_chat_item" SQLite table for chat messages. getCreateSql assembles its
 * schema from the FlashChatItem column names and logs the statement before returning it.
 * getInstance hands out the one instance built by the nested holder class.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

import com.meltavex.mini.android.utils.Methods;

public class FlashChatModel extends BaseModel{

    private static final String TAG = "FlashChatModel";

    public static FlashChatModel getInstance() {
        return Singleton.instance;
    }

    /**
     * The constructor is public, so instances with other table names can be made besides the
     * shared one.
     */
    public FlashChatModel(String tableName) {
        this.tableName = tableName;
    }

    /**
     * The JVM initializes this holder class once, on the first getInstance call. That creates the
     * shared instance without explicit locking.
     */
    private static class Singleton {
        private static FlashChatModel instance = new FlashChatModel("video_chat_item");
    }

    @Override
    public Class<?> getColumnClass() {
        return FlashChatItem.class;
    }

    @Override
    public String getCreateSql() {
        StringBuilder builder = new StringBuilder();
        // msg_id is UNIQUE ON CONFLICT REPLACE, so storing a message again with the same msg_id
        // replaces the earlier row instead of failing. The type name LONG contains no "INT", so
        // under SQLite's affinity rules those columns get NUMERIC affinity rather than INTEGER.
        // Whole numbers are still stored as integers.
        builder.append("CREATE").append(" TABLE IF NOT EXISTS ").append(tableName)
                .append(" (").append(FlashChatItem._ID).append(" INTEGER PRIMARY KEY,")
                .append(FlashChatItem.MSG_ID).append(" LONG UNIQUE ON CONFLICT REPLACE,")
                .append(FlashChatItem.LAST_MSG_ID).append(" LONG,")
                .append(FlashChatItem.FROM_USER_ID).append(" INTEGER,")
                .append(FlashChatItem.TO_ID).append(" LONG,")
                .append(FlashChatItem.MSG_TYPE).append(" INTEGER,")
                .append(FlashChatItem.IS_VIEWED).append(" INTEGER,")
                .append(FlashChatItem.GIF_URL).append(" TEXT,")
                .append(FlashChatItem.PLAY_URL).append(" TEXT,")
                .append(FlashChatItem.DURATION).append(" INTEGER,")
                .append(FlashChatItem.FROM_NAME).append(" TEXT,")
                .append(FlashChatItem.START_TIME).append(" LONG,")
                .append(FlashChatItem.JOINT_ID).append(" LONG")
                .append(");");
        String sql = builder.toString();
        // The full CREATE statement is written to the log each time this method runs.
        Methods.logInfo(TAG, sql);
        return sql;
    }
    public static final class FlashChatItem implements BaseColumns {
        public static final String MSG_ID               = "msg_id";
        public static final String LAST_MSG_ID          = "last_msg_id";
        public static final String FROM_USER_ID         = "from_user_id";
        public static final String TO_ID                = "to_id";
        public static final String MSG_TYPE             = "msg_type";
        public static final String IS_VIEWED            = "is_viewed";
        public static final String GIF_URL              = "gif_url";
        public static final String PLAY_URL             = "play_url";
        public static final String DURATION             = "duration";
        public static final String FROM_NAME            = "from_name";
        public static final String START_TIME           = "start_time";
        public static final String JOINT_ID             = "joint_id";
    }
}
