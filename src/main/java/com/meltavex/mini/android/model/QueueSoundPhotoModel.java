/*
 * Singleton description of the queue_sound_photo_item table. getInstance creates one instance
 * holding the table name, getColumnClass returns QueueSoundPhotoModel$QueueSoundPhotoItem, and
 * getCreateSql logs a marker and returns the schema. onUpgrade and query only forward to
 * BaseModel.
 */
package com.meltavex.mini.android.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.meltavex.mini.android.utils.Methods;

public class QueueSoundPhotoModel extends BaseModel {

    /**
     * Null until getInstance first runs. Afterwards it is returned on every call.
     */
    public static QueueSoundPhotoModel instance = null;

    private QueueSoundPhotoModel(String tableName) {
        this.tableName = tableName;
    }

    public static QueueSoundPhotoModel getInstance() {
        if (instance == null) {
            instance = new QueueSoundPhotoModel("queue_sound_photo_item");
        }
        return instance;
    }

    @Override
    public Class<?> getColumnClass() {

        // Points at the constants class whose values match the columns declared in getCreateSql.
        return QueueSoundPhotoModel$QueueSoundPhotoItem.class;
    }

    @Override
    public String getCreateSql() {

        // Passes a fixed marker string to Methods.log each time the statement is built, before it
        // is returned.
        Methods.log("getCreateSql()");
        // Rows are keyed on requestId with UNIQUE ON CONFLICT REPLACE, so writing an existing
        // requestId swaps in the new row. Columns declared LONG get NUMERIC affinity.
        return "CREATE TABLE IF NOT EXISTS "
                + tableName
                + " ("
                + "_id INTEGER PRIMARY KEY,"
                + "requestId LONG UNIQUE ON CONFLICT REPLACE,"
                + "sendStatus INTEGER,"
                + "resendEnable INTEGER,"
                + "soundPath TEXT,"
                + "soundFilePath TEXT,"
                + "voiceRate INTEGER,"
                + "soundTime INTEGER,"
                + "currrecordTime INTEGER,"
                + "currSoundPath TEXT,"
                + "picPath TEXT,"
                + "htf INTEGER,"
                + "friends TEXT,"
                + "friendnums INTEGER,"
                + "isSucessRecord INTEGER,"
                + "cancelData INTEGER,"
                + "watermakinfo TEXT," + "imageUrl TEXT,"
                + "isNeedFakeFeed INTEGER," + "soundUrl TEXT," + "h5key TEXT,"
                + "photoId LONG," + "shareTask TEXT" + ");";
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Delegates unchanged to BaseModel.onUpgrade.
        super.onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder,
            SQLiteOpenHelper sqLiteOpenHelper, Context content) {

        // Forwards every argument unchanged, so rows come back as BaseModel.query produces them.
        return super.query(uri, projection, selection, selectionArgs,
                sortOrder, sqLiteOpenHelper, content);
    }

}
