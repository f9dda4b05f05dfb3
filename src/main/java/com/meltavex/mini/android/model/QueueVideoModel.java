/*
 * Describes the queue_video_item table. One instance, made lazily by getInstance, holds the table
 * name and supplies the column-constant class and the create statement. Unlike the other queue
 * models it does not override query, so it uses BaseModel's query as is.
 */
package com.meltavex.mini.android.model;

public class QueueVideoModel extends BaseModel {
    private static QueueVideoModel mModel;

    private QueueVideoModel(String tableName) {
        this.tableName = tableName;
    }

    public static QueueVideoModel getInstance() {
        if (mModel == null) {
            mModel = new QueueVideoModel("queue_video_item");
        }
        return mModel;
    }

    @Override // com.meltavex.mini.android.model.BaseModel
    public Class<?> getColumnClass() {
        return QueueVideoModel$QueueVideoItem.class;
    }

    @Override // com.meltavex.mini.android.model.BaseModel
    public String getCreateSql() {
        // IF NOT EXISTS leaves an existing table untouched, so columns added here do not reach a
        // table that already exists.
        return "CREATE TABLE IF NOT EXISTS " + this.tableName + " (_id INTEGER PRIMARY KEY,time LONG UNIQUE ON CONFLICT REPLACE,tags TEXT,title TEXT,desc TEXT,isOriginal TEXT,privacy_value INTEGER,videoPath TEXT,status INTEGER,videoId TEXT,token TEXT,timeStamp TEXT,placeData TEXT,errorCode INTEGER,isVideoOk INTEGER,fromStep TEXT,thumbPath TEXT,fullUrl TEXT,callback TEXT,bucketName TEXT,objectKey TEXT,during INTEGER,width INTEGER,height INTEGER);";
    }
}
