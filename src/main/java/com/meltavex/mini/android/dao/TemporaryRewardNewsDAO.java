/*
 * Stores reward news entries, holding the news id, type, head_url and time, in the provider behind
 * TemporaryRewardNewsModel. insertNewsItem adds one row and returns the count from bulkInsert.
 * deleteByIds removes rows listed by id, and queryNewsItems reads back the id and type of rows
 * matching one id.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meltavex.mini.android.model.TemporaryRewardNewsModel;
import com.meltavex.mini.android.news.NewsItem;

import java.util.Vector;

public class TemporaryRewardNewsDAO
  implements DAO
{
  public static int insertNewsItem(NewsItem newsItem, Context context)
  {
    // A null item returns 0, the same count as a write that inserted nothing.
    if (newsItem == null)
      return 0;
    // A one-element array is built so the single row can go through bulkInsert.
    Vector valuesList = new Vector();
    ContentValues values = new ContentValues();
    values.put("news_id", Long.valueOf(newsItem.id));
    values.put("type", Integer.valueOf(newsItem.type));
    values.put("head_url", newsItem.headUrl);
    values.put("time", Long.valueOf(newsItem.time));
    valuesList.add(values);
    ContentValues[] valuesArray = new ContentValues[valuesList.size()];
    valuesList.copyInto(valuesArray);
    return context.getContentResolver().bulkInsert(TemporaryRewardNewsModel.getSingleton().getUri(), valuesArray);
  }

  public static int deleteByIds(String newsIds, Context context)
  {
    // newsIds is pasted into the IN clause, so callers pass a comma-separated list, e.g. "5,9"
    // gives "news_id in (5,9)".
    String selection = "news_id in (" + newsIds + ")";
    return context.getContentResolver().delete(TemporaryRewardNewsModel.getSingleton().getUri(), selection, null);
  }

  /**
   * Only id and type are filled; headUrl and time keep whatever NewsItem sets by default.
   */
  public static Vector<NewsItem> queryNewsItems(String newsId, Context context)
  {
    Vector<NewsItem> newsItems = new Vector<NewsItem>();
    String selection = "news_id = ?";
    Cursor cursor = null;
    try
    {
      cursor = context.getContentResolver().query(TemporaryRewardNewsModel.getSingleton().getUri(), new String[] { "news_id", "type" }, selection, new String[] { newsId }, null);
      // Returns null, not an empty vector, when nothing matches.
      if ((cursor == null) || (!cursor.moveToFirst()))
        return null;
      // Column indexes are looked up once before the loop; a missing column throws to the outer
      // catch, which returns null.
      int newsIdIndex = cursor.getColumnIndexOrThrow("news_id");
      int typeIndex = cursor.getColumnIndexOrThrow("type");
      // a row that fails to read ends the loop; the items read so far are still returned
      try
      {
        do
        {
          long id = cursor.getLong(newsIdIndex);
          int type = cursor.getInt(typeIndex);
          NewsItem newsItem = new NewsItem();
          newsItem.id = id;
          newsItem.type = type;
          newsItems.add(newsItem);
        }
        while (cursor.moveToNext());
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      return newsItems;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
    finally
    {
      if (cursor != null)
        cursor.close();
    }
  }
}
