/*
 * Singleton table description. getInstance passes a fixed table name to the private constructor,
 * and getCreateSql builds a CREATE TABLE IF NOT EXISTS statement from the shared queue columns
 * plus the vote columns.
 */
package com.meltavex.mini.android.model;

public class QueueGroupVoteModel extends BaseModel {
    private QueueGroupVoteModel(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Set by the first getInstance call and reused afterwards.
     */
    private static QueueGroupVoteModel instance = null;

    public static QueueGroupVoteModel getInstance() {
        if (instance == null) {
            instance = new QueueGroupVoteModel("queue_group_single_photo_item");
        }
        return instance;
    }

    @Override
    public Class<?> getColumnClass() {
        return QueueGroupVoteModel.class;
    }

    @Override
    public String getCreateSql() {
        // vote_creator and vote_expired_time are declared LONG, which SQLite stores with NUMERIC
        // affinity. groupId is UNIQUE with REPLACE, so a repeated groupId overwrites the earlier
        // row.
        return "CREATE TABLE IF NOT EXISTS " + tableName + " ("
                + "_id INTEGER PRIMARY KEY," + "groupId LONG UNIQUE ON CONFLICT REPLACE, "
                + "INTEGER,"
                + "publishTime LONG,"
                + "sendStatus INTEGER,"
                + "totalCount INTEGER,"
                + "failCount INTEGER,"
                + "resendEnable INTEGER,"
                + "requestType INTEGER,"
                + "requestList TEXT,"
                + "lsb_group_id LONG,"
                + "vote_creator LONG,"
                + "vote_title TEXT,"
                + "item_string TEXT,"
                + "vote_allow_add INTEGER,"
                + "vote_max_count INTEGER,"
                + "vote_expired_time LONG)";
    }

}
