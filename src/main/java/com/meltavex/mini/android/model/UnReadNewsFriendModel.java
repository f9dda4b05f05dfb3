/*
 * Describes the news_friend_uid table to BaseModel, with a lazily created shared instance from
 * getInstance.
 */
package com.meltavex.mini.android.model;

public class UnReadNewsFriendModel extends BaseModel
{
  private static UnReadNewsFriendModel mInstance;

  private UnReadNewsFriendModel(String tableName)
  {
    this.tableName = tableName;
  }

  public static UnReadNewsFriendModel getInstance()
  {
    if (mInstance == null)
      mInstance = new UnReadNewsFriendModel("news_friend_uid");
    return mInstance;
  }

  public Class<?> getColumnClass()
  {
    return UnReadNewsFriendModel$UnReadNewsFriendColumns.class;
  }

  public String getCreateSql()
  {
    // Column names are written here as literals, so they must stay equal to
    // UnReadNewsFriendColumns; storing a user_id again replaces the earlier row.
    return "CREATE TABLE IF NOT EXISTS " + this.tableName + " (" + "_id INTEGER PRIMARY KEY," + "user_id LONG UNIQUE ON CONFLICT REPLACE, " + "type INTEGER" + ");";
  }
}
