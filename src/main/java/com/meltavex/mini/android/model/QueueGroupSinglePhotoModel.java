/*
 * Singleton table description for queue_group_single_photo_item. The private constructor stores
 * the table name, and getCreateSql splices that name into a CREATE TABLE IF NOT EXISTS statement
 * keyed by a unique groupId.
 */
package com.meltavex.mini.android.model;

public class QueueGroupSinglePhotoModel extends BaseModel {
    private QueueGroupSinglePhotoModel(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Set on the first getInstance call and returned unchanged afterwards. The constructor is
     * private, so getInstance is the only route to an instance.
     */
    private static QueueGroupSinglePhotoModel instance = null;

    public static QueueGroupSinglePhotoModel getInstance() {
        if (instance == null) {
            instance = new QueueGroupSinglePhotoModel("queue_group_single_photo_item");
        }
        return instance;
    }

    @Override
    public Class<?> getColumnClass() {
        return QueueGroupSinglePhotoModel.class;
    }

    @Override
    public String getCreateSql() {

        // With UNIQUE ON CONFLICT REPLACE on groupId, inserting an existing groupId deletes the
        // old row and stores the new one, with a fresh _id when none is supplied.
        return "CREATE TABLE IF NOT EXISTS "
                + tableName
                + " ("
                + "_id INTEGER PRIMARY KEY,"
                + "groupId LONG UNIQUE ON CONFLICT REPLACE, "
                + "INTEGER,"
                + "publishTime LONG,"
                + "sendStatus INTEGER,"
                + "totalCount INTEGER,"
                + "failCount INTEGER,"
                + "resendEnable INTEGER,"
                + "requestType INTEGER,"
                + "imgPath TEXT,"
                + "requestList TEXT,"
                + "lbsGroupId LONG,"
                + "syncToRenren "
                + "INT,"
                + "albumId TEXT,"
                + "albumTitle TEXT,"
                + "photoDesc TEXT,"
                + "vipStampIds TEXT,"
                + "vipFilterIds TEXT"
                + ");";
    }

}
