/*
 * Keeps JSON text for stamp screens in the content provider behind StampJsonModel, one row per
 * business_type, and for photo-edit stamp groups also per group_id. The JSON sits in the
 * photo_chart_list column. Each insert method adds a row through ContentResolver.insert, and its
 * get method reads it back. The getters read only the first row the provider returns and give null
 * when nothing matches. The constants are the business_type values, and the group methods
 * hard-code the string held by TYPE_PHOTO_EDIT_STAMP_GROUP.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meltavex.mini.android.model.StampJsonModel;

public class StampJsonDAO
  implements DAO
{
  public static final String TYPE_MINI_STAMP_TAB_BASE = "type_mini_stamp_tab_base";
  public static final String TYPE_PHOTO_EDIT_STAMP_GROUP = "type_photo_edit_stamp_group";
  public static final String TYPE_PHOTO_EDIT_STAMP_LIST = "type_photo_edit_stamp_list";
  public static final String TYPE_STAMP_LIB_CATEGORY = "type_stamp_lib_category";
  public static final String TYPE_STAMP_LIB_DECORATE = "type_stamp_lib_decorate";
  public static final String TYPE_STAMP_LIB_MY_NEW = "type_stamp_lib_my_new";
  /**
   * The only type value that ends in an underscore.
   */
  public static final String TYPE_STAMP_LIB_TAB_BASE = "type_stamp_lib_tab_base_";
  public static final String TYPE_STAMP_LIB_THEME = "type_stamp_lib_theme";

  /**
   * Matches on both group_id and the fixed group business type, so rows that insertJson wrote
   * under other types are never returned here.
   */
  public String getGroupStampJson(Context context, long groupId)
  {
    String[] selectionArgs = new String[2];
    // The id is passed as text bind argument, e.g. 42 becomes "42".
    selectionArgs[0] = ("" + groupId);
    selectionArgs[1] = "type_photo_edit_stamp_group";
    Cursor cursor = context.getContentResolver().query(StampJsonModel.getSingleton().getUri(), null, "group_id = ? AND business_type = ?", selectionArgs, null);
    // An empty cursor fails moveToFirst and falls through to the close below, giving null.
    if ((cursor != null) && (cursor.moveToFirst()))
    {
      try
      {
        // The string is read before the finally block closes the cursor, so the returned value
        // stays valid.
        return cursor.getString(cursor.getColumnIndex("photo_chart_list"));
      }
      finally
      {
        cursor.close();
      }
    }
    // Closes a cursor that came back with no rows; a null cursor needs no close.
    if (cursor != null)
    {
      cursor.close();
    }
    return null;
  }

  /**
   * Looks up by business_type alone; group rows share that column, so passing the group type
   * returns whichever group row comes first.
   */
  public String getJson(Context context, String businessType)
  {
    String[] selectionArgs = new String[1];
    selectionArgs[0] = businessType;
    Cursor cursor = context.getContentResolver().query(StampJsonModel.getSingleton().getUri(), null, "business_type = ?", selectionArgs, null);
    if ((cursor != null) && (cursor.moveToFirst()))
    {
      try
      {
        return cursor.getString(cursor.getColumnIndex("photo_chart_list"));
      }
      finally
      {
        cursor.close();
      }
    }
    if (cursor != null)
    {
      cursor.close();
    }
    return null;
  }

  /**
   * Writes the row shape that getGroupStampJson queries.
   */
  public void insertGroupStampJson(Context context, long groupId, String json)
  {
    ContentValues values = new ContentValues();
    values.put("business_type", "type_photo_edit_stamp_group");
    values.put("group_id", Long.valueOf(groupId));
    values.put("photo_chart_list", json);
    context.getContentResolver().insert(StampJsonModel.getSingleton().getUri(), values);
  }

  /**
   * Leaves group_id unset; getGroupStampJson filters on group_id, so it does not select these
   * rows.
   */
  public void insertJson(Context context, String businessType, String json)
  {
    ContentValues values = new ContentValues();
    values.put("business_type", businessType);
    values.put("photo_chart_list", json);
    context.getContentResolver().insert(StampJsonModel.getSingleton().getUri(), values);
  }
}
