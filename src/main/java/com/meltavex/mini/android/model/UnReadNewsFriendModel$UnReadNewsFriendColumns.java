/*
 * Column names for the unread news friend table, alongside the _id column from BaseColumns.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public class UnReadNewsFriendModel$UnReadNewsFriendColumns implements BaseColumns
{
  public static final String USER_ID = "user_id";
  public static final String TYPE = "type";
}
