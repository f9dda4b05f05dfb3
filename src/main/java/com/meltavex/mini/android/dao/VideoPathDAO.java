/*
 * Maps a video id to a stored file path and time in the provider behind VideoPathModel. One
 * instance is reached through getInstance. insertVideoPath adds a row, and the two getters read
 * back path or time for an id. The getters return null or 0 when the id is empty, no row matches,
 * or the query fails.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.meltavex.mini.android.model.VideoPathModel;

import java.util.Vector;

public class VideoPathDAO
  implements DAO
{
  /**
   * Created on the first getInstance call and reused afterwards.
   */
  private static VideoPathDAO mInstance;

  public static VideoPathDAO getInstance()
  {
    if (mInstance == null)
      mInstance = new VideoPathDAO();
    return mInstance;
  }

  public String getVideoPathById(String videoId, Context context)
  {
    // A null or empty id skips the query entirely.
    if (TextUtils.isEmpty(videoId))
      return null;
    String selection = "videoId=?";
    String videoPath = null;
    Cursor cursor = null;
    try
    {
      cursor = context.getContentResolver().query(VideoPathModel.getInstance().getUri(), new String[] { "videoPath" }, selection, new String[] { videoId }, null);
      // On a fresh cursor, moveToNext moves to the first row, so this works like moveToFirst.
      if ((cursor != null) && (cursor.moveToNext()))
      {
        // the last row wins
        try
        {
          do
          {
            videoPath = cursor.getString(cursor.getColumnIndexOrThrow("videoPath"));
          }
          while (cursor.moveToNext());
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (cursor != null)
        cursor.close();
    }
    return videoPath;
  }

  public long getVideoTimeById(String videoId, Context context)
  {
    if (TextUtils.isEmpty(videoId))
      return 0L;
    String selection = "videoId=?";
    // 0 is returned for no match as well as for a stored time of 0, so callers cannot tell the two
    // apart.
    long time = 0L;
    Cursor cursor = null;
    try
    {
      cursor = context.getContentResolver().query(VideoPathModel.getInstance().getUri(), new String[] { "time" }, selection, new String[] { videoId }, null);
      if ((cursor != null) && (cursor.moveToNext()))
      {
        // the last row wins
        try
        {
          do
          {
            time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
          }
          while (cursor.moveToNext());
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (cursor != null)
        cursor.close();
    }
    return time;
  }

  /**
   * Adds a new row each call; if the provider keeps several rows for one videoId, the getters
   * report the last one returned.
   */
  public void insertVideoPath(long time, String videoId, String videoPath, Context context)
  {
    Vector valuesList = new Vector();
    ContentValues values = new ContentValues();
    values.put("videoId", videoId);
    values.put("videoPath", videoPath);
    values.put("time", Long.valueOf(time));
    valuesList.add(values);
    ContentValues[] valuesArray = new ContentValues[valuesList.size()];
    valuesList.copyInto(valuesArray);
    context.getContentResolver().bulkInsert(VideoPathModel.getInstance().getUri(), valuesArray);
  }
}
