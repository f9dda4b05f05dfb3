/*
 * Caches PublicAccount records in the provider behind SubscribeAccountModel, tagging each row with
 * a categoryId and subCategoryId pair. saveAccounts bulk-inserts a list under one pair, and
 * queryAccounts reads back the nine account columns for one pair. clearAccounts wipes every row,
 * and updateFriendState rewrites the isFriend flag for one accountId. The model's isFollow field
 * is stored in the isFriend column and read back as an integer. All four methods are private
 * static.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meltavex.mini.android.model.SubscribeAccountModel;
import com.meltavex.mobile.android.network.talk.db.module.PublicAccount;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class SubscribeAccountDAO
  implements DAO
{
  /**
   * Returns null when the cursor is null, has no rows, or the query throws. Otherwise it returns
   * the accounts read, in cursor order.
   */
  private static List<PublicAccount> queryAccounts(Context context, long categoryId, long subCategoryId)
  {
    List<PublicAccount> accounts = new LinkedList<PublicAccount>();
    // The ids are written straight into the selection with no bind arguments, e.g. categoryId 3
    // and subCategoryId 7 give "categoryId=3 AND subCategoryId=7".
    String selection = "categoryId=" + String.valueOf(categoryId) + " AND " + "subCategoryId" + "=" + String.valueOf(subCategoryId);
    Cursor cursor = null;
    try
    {
      cursor = context.getContentResolver().query(SubscribeAccountModel.getSingleton().getUri(), new String[] { "accountId", "accountName", "headUrl", "mainUrl", "desc", "type", "serviceType", "isFriend", "followCount" }, selection, null, null);
      if ((cursor == null) || (!cursor.moveToFirst()))
        return null;
      // a row that fails to read ends the loop; the accounts read so far are still returned
      try
      {
        do
        {
          // getColumnIndexOrThrow throws if a column is missing from the projection, and the inner
          // catch then stops reading.
          int accountIdIndex = cursor.getColumnIndexOrThrow("accountId");
          int accountNameIndex = cursor.getColumnIndexOrThrow("accountName");
          int headUrlIndex = cursor.getColumnIndexOrThrow("headUrl");
          int mainUrlIndex = cursor.getColumnIndexOrThrow("mainUrl");
          int descIndex = cursor.getColumnIndexOrThrow("desc");
          int typeIndex = cursor.getColumnIndexOrThrow("type");
          int serviceTypeIndex = cursor.getColumnIndexOrThrow("serviceType");
          int isFriendIndex = cursor.getColumnIndexOrThrow("isFriend");
          int followCountIndex = cursor.getColumnIndexOrThrow("followCount");
          PublicAccount account = new PublicAccount();
          account.accountId = cursor.getString(accountIdIndex);
          account.accountName = cursor.getString(accountNameIndex);
          account.headUrl = cursor.getString(headUrlIndex);
          account.mainUrl = cursor.getString(mainUrlIndex);
          account.desc = cursor.getString(descIndex);
          account.type = cursor.getInt(typeIndex);
          account.serviceType = cursor.getInt(serviceTypeIndex);
          // Any stored value other than 1 counts as not followed.
          account.isFollow = cursor.getInt(isFriendIndex) == 1;
          account.followCount = cursor.getLong(followCountIndex);
          accounts.add(account);
        }
        while (cursor.moveToNext());
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      return accounts;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
    finally
    {
      // Runs on every exit, including the early null return, so the cursor is closed exactly once.
      if (cursor != null)
        cursor.close();
    }
  }

  private static void saveAccounts(Context context, List<PublicAccount> accounts, long categoryId, long subCategoryId)
  {
    // A null list writes nothing; an empty list still reaches bulkInsert with a zero-length array.
    if (accounts == null)
      return;
    Vector valuesList = new Vector();
    Iterator iterator = accounts.iterator();
    while (iterator.hasNext())
    {
      PublicAccount account = (PublicAccount)iterator.next();
      ContentValues values = new ContentValues();
      values.put("accountId", account.accountId);
      values.put("accountName", account.accountName);
      values.put("headUrl", account.headUrl);
      values.put("mainUrl", account.mainUrl);
      values.put("desc", account.desc);
      values.put("type", Integer.valueOf(account.type));
      values.put("serviceType", Integer.valueOf(account.serviceType));
      // Each row is tagged with the pair that queryAccounts later filters on, so the same pair
      // must be used to read these accounts back.
      values.put("categoryId", Long.valueOf(categoryId));
      values.put("subCategoryId", Long.valueOf(subCategoryId));
      values.put("isFriend", Boolean.valueOf(account.isFollow));
      values.put("followCount", Long.valueOf(account.followCount));
      valuesList.add(values);
    }
    // bulkInsert takes an array, so the collected values are copied into one sized to the list.
    ContentValues[] valuesArray = new ContentValues[valuesList.size()];
    valuesList.copyInto(valuesArray);
    context.getContentResolver().bulkInsert(SubscribeAccountModel.getSingleton().getUri(), valuesArray);
  }

  private static void clearAccounts(Context context)
  {
    // A null selection matches all rows, across every category pair.
    context.getContentResolver().delete(SubscribeAccountModel.getSingleton().getUri(), null, null);
  }

  /**
   * Uses a bind argument, and updates every row with that accountId whatever its category.
   */
  private static void updateFriendState(Context context, String accountId, boolean isFriend)
  {
    String selection = "accountId=?";
    ContentValues values = new ContentValues();
    values.put("isFriend", Boolean.valueOf(isFriend));
    context.getContentResolver().update(SubscribeAccountModel.getSingleton().getUri(), values, selection, new String[] { accountId });
  }
}
