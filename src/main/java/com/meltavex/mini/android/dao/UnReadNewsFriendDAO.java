/*
 * Tracks unread friend-news markers as rows of user_id and type in the provider behind
 * UnReadNewsFriendModel. insertUnread adds one row, deleteUnread removes the rows matching both
 * values, and deleteAll empties the table. Each method returns the provider's row count.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;

import com.meltavex.mini.android.model.UnReadNewsFriendModel;

import java.util.Vector;

public class UnReadNewsFriendDAO
  implements DAO
{
  public static int insertUnread(Context context, long userId, int type)
  {
    Vector valuesList = new Vector();
    ContentValues values = new ContentValues();
    values.put("user_id", Long.valueOf(userId));
    values.put("type", Integer.valueOf(type));
    valuesList.add(values);
    ContentValues[] valuesArray = new ContentValues[valuesList.size()];
    valuesList.copyInto(valuesArray);
    return context.getContentResolver().bulkInsert(UnReadNewsFriendModel.getInstance().getUri(), valuesArray);
  }

  public static int deleteUnread(Context context, long userId, int type)
  {
    // For example, userId 12 and type 3 give "user_id in (12) AND type=3"; the single-value IN
    // acts as an equality test.
    String selection = "user_id in (" + userId + ") AND " + "type" + "=" + Integer.toString(type);
    return context.getContentResolver().delete(UnReadNewsFriendModel.getInstance().getUri(), selection, null);
  }

  public static int deleteAll(Context context)
  {
    return context.getContentResolver().delete(UnReadNewsFriendModel.getInstance().getUri(), null, null);
  }
}
