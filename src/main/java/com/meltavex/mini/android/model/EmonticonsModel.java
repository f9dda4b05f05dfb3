/*
 * Singleton model for the emonticons table under the common authority. When the old version is 6
 * through 10, onUpgrade recreates the table and then refills it from the same-named table in the
 * database obtained from RenrenDBContentSync. Every other old version drops and recreates the
 * table and discards its rows. The copy swallows its own errors, so the upgrade always finishes.
 */
package com.meltavex.mini.android.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.contentprovider.RenrenDBContentSync;

/**
 * 表情信息表
 * 
 */
public class EmonticonsModel extends BaseModel {
  /**
   * 单实例
   */
  private static EmonticonsModel instance;

  /**
   * This static constant hides BaseModel.AUTHORITY, which BaseModel.getUri would still use. That
   * is why getUri below writes this authority out.
   */
  public final static String AUTHORITY = "com.meltavex.mobile.common";

  public static EmonticonsModel getInstance() {
    if (instance == null) {
      instance = new EmonticonsModel("emonticons");
    }
    return instance;
  }

  private EmonticonsModel(String tableName) {
    this.tableName = tableName;
  }

  @Override
  public String getCreateSql() {
    StringBuilder builder = new StringBuilder();
    builder.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (");
    builder.append(EmonticonsModel$Emonticons._ID).append(" INTEGER PRIMARY KEY,");
    builder.append(EmonticonsModel$Emonticons.URL).append(" TEXT,");
    // A row with an emotion text already present replaces the stored one, so each emotion appears
    // at most once.
    builder.append(EmonticonsModel$Emonticons.EMOTION).append(" TEXT  UNIQUE ON CONFLICT REPLACE,");
    builder.append(EmonticonsModel$Emonticons.IMG).append(" BLOB,");
    builder.append(EmonticonsModel$Emonticons.SIZE).append(" INTEGER,");
    builder.append(EmonticonsModel$Emonticons._DATA).append(" TEXT,");
    builder.append(EmonticonsModel$Emonticons.SHOWSTATUS).append(" INTEGER");
    builder.append(");");
    return builder.toString();
  }

  @Override
  public Class<EmonticonsModel$Emonticons> getColumnClass() {
    return EmonticonsModel$Emonticons.class;
  }

  @Override
  public Uri getUri() {
    String urlStr = "content://com.meltavex.mobile.common/" + tableName;
    return Uri.parse(urlStr);
  }

  @Override
  public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    new StringBuilder("EmonticonsModel.onUpgrade(), oldVersion:").append(oldVersion).append(
        ", newVersion:").append(newVersion);
    // Old version 8 goes through upgradeToV11. Old versions 5, 11 or higher go straight to
    // defaultUpgrade.
    if (oldVersion >= 6 && oldVersion < 11) {
      upgradeToV11(sqLiteDatabase, oldVersion, newVersion);
      return;
    }
    defaultUpgrade(sqLiteDatabase);

  }

  private void upgradeToV11(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    new StringBuilder("EmonticonsModel.upgradeToV11(), oldVersion:").append(oldVersion).append(
        ", newVersion:").append(newVersion);
    // The upgrading database gets an empty table first, so rows come back only through the copy
    // below. If the copy fails partway, only the rows inserted before the failure remain.
    defaultUpgrade(sqLiteDatabase);

    // update data
    try {
      SQLiteDatabase oldSqLiteDatabase = RenrenDBContentSync
          .getInstance(RenrenApplication.getContext()).getWritableDatabase();
      String columns[] = new String[] { EmonticonsModel$Emonticons.URL, EmonticonsModel$Emonticons.EMOTION,
          EmonticonsModel$Emonticons.IMG, EmonticonsModel$Emonticons.SIZE, EmonticonsModel$Emonticons._DATA,
          EmonticonsModel$Emonticons.SHOWSTATUS };
      // Reads every row of the same-named table in the source database, with no filter or
      // ordering.
      Cursor oldEmonticonCursor = oldSqLiteDatabase.query(tableName, columns, null, null, null,
          null, null, null);
      if (oldEmonticonCursor != null) {
        try {
        new StringBuilder("upgradeToV11(), old size:").append(oldEmonticonCursor.getCount());

        // getColumnIndex returns -1 for a column the source table lacks.
        int urlIndex = oldEmonticonCursor.getColumnIndex(EmonticonsModel$Emonticons.URL);
        int emotionIndex = oldEmonticonCursor.getColumnIndex(EmonticonsModel$Emonticons.EMOTION);
        int imgIndex = oldEmonticonCursor.getColumnIndex(EmonticonsModel$Emonticons.IMG);
        int sizeIndex = oldEmonticonCursor.getColumnIndex(EmonticonsModel$Emonticons.SIZE);
        int _dataIndex = oldEmonticonCursor.getColumnIndex(EmonticonsModel$Emonticons._DATA);
        int showstatusIndex = oldEmonticonCursor.getColumnIndex(EmonticonsModel$Emonticons.SHOWSTATUS);
        while (oldEmonticonCursor.moveToNext()) {
          ContentValues cv = new ContentValues();
          cv.put(EmonticonsModel$Emonticons.URL, oldEmonticonCursor.getString(urlIndex));
          cv.put(EmonticonsModel$Emonticons.IMG, oldEmonticonCursor.getBlob(imgIndex));
          cv.put(EmonticonsModel$Emonticons.SIZE, oldEmonticonCursor.getInt(sizeIndex));
          cv.put(EmonticonsModel$Emonticons.EMOTION, oldEmonticonCursor.getString(emotionIndex));
          cv.put(EmonticonsModel$Emonticons._DATA, oldEmonticonCursor.getString(_dataIndex));
          cv.put(EmonticonsModel$Emonticons.SHOWSTATUS, oldEmonticonCursor.getInt(showstatusIndex));

          // db.insert returns -1 on failure rather than throwing. Because of the REPLACE rule on
          // emotion, the last source row with a given emotion is the one that is kept.
          long id = sqLiteDatabase.insert(tableName, null, cv);
          new StringBuilder("upgradeToV11(), insert id:").append(id);

        }
        } finally {
          // Closes the cursor on both the normal path and the exception path.
          oldEmonticonCursor.close();
        }
      }
    } catch (Exception e) {
      // The exception is printed and swallowed, so onUpgrade continues and the table keeps
      // whatever rows were copied.
      e.printStackTrace();
    }
  }
}
