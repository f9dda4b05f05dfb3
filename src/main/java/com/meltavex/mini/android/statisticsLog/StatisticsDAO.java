/*
 * Stores statistics items through the content resolver at the URI from StatisticsModel and reads
 * them back in batches. insertItems turns each item into a row of ten columns and bulk inserts the
 * rows. popItems reads the oldest rows by _id, rebuilds them through StatisticsItem$Builder with
 * its flag set to true so every setter applies, then deletes the rows it read. isEmpty and
 * getRowCount count the rows and clear the table when they find none. popItems, isEmpty and
 * getRowCount catch their own exceptions and print them instead of throwing.
 */
package com.meltavex.mini.android.statisticsLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meltavex.mini.android.dao.DAO;

import java.util.ArrayList;
import java.util.Vector;

public class StatisticsDAO implements DAO {
	private String TAG;
	
	/**
	 * A null list returns without touching the resolver, while an empty list still calls
	 * bulkInsert with a zero-length array. The column names here must match the ones popItems
	 * reads back.
	 */
	public static void insertItems(ArrayList<StatisticsItem> itemList, Context context) {
		if(itemList == null) {
			return;
		}
		Vector<ContentValues> cvVector = new Vector<ContentValues>();
		for (StatisticsItem item : itemList) {
			ContentValues cv = new ContentValues();
			cv.put("identifier", item.getIdentifier());
			cv.put("time", item.getTime());
			cv.put("sample", item.getSample());
			cv.put("value", item.getValue());
			cv.put("extra1", item.getExtra1());
			cv.put("extra2", item.getExtra2());
			cv.put("extra3", item.getExtra3());
			cv.put("extra4", item.getExtra4());
			cv.put("extra5", item.getExtra5());
			cv.put("expand", item.getExpand());
			cvVector.add(cv);
		}
        // bulkInsert takes an array, so the vector is copied into an array of the same size.
        ContentValues[] cvArray = new ContentValues[cvVector.size()];
        cvVector.copyInto(cvArray);
		context.getContentResolver().bulkInsert(StatisticsModel.getInstance().getUri(), cvArray);		
	}
	
	/**
	 * Returns up to rowNumber items in ascending _id order, or an empty list when the query yields
	 * nothing. The limit is passed by appending it to the sort order, so rowNumber 50 gives "_id
	 * asc limit 50".
	 */
	public static ArrayList<StatisticsItem> popItems(int rowNumber, Context context) {
		ArrayList<StatisticsItem> itemList = new ArrayList<StatisticsItem>();
		Cursor c = null;
		// Only the prefix is set here; an id bound is appended once the first row has been read.
		String delSort = "_id < ";
		int endId;
		try {
			c = context.getContentResolver().query(StatisticsModel.getInstance().getUri(),
					new String[]{"_id", "time", "identifier", "sample", "value", "extra1", "extra2",
							"extra3", "extra4", "extra5", "expand"},
					null, null, "_id asc limit " + rowNumber);
			endId = -1;
			if(c != null && c.moveToFirst()) {
				int _idIindex = c.getColumnIndexOrThrow("_id");
				int timeIndex = c.getColumnIndexOrThrow("time");
				int identifierIndex = c.getColumnIndexOrThrow("identifier");
				int sampleIndex = c.getColumnIndexOrThrow("sample");
				int valueIndex = c.getColumnIndexOrThrow("value");
				
				int extra1Index = c.getColumnIndexOrThrow("extra1");
				int extra2Index = c.getColumnIndexOrThrow("extra2");
				int extra3Index = c.getColumnIndexOrThrow("extra3");
				int extra4Index = c.getColumnIndexOrThrow("extra4");
				int extra5Index = c.getColumnIndexOrThrow("extra5");
				int expandIndex = c.getColumnIndexOrThrow("expand");

				// _id is read as text and parsed so that a value that is not an integer falls back
				// below instead of ending the read.
				String firstId = c.getString(_idIindex);
				endId = -1;
				try {
					endId = Integer.parseInt(firstId);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Parsing failed, so the delete bound falls back to the fixed selection _id <
				// 10000.
				if(endId == -1){
					delSort = "_id < " + 10000;
					endId = 10000;
				} else {
					// The delete covers the _id range from the first id read up to and including the
					// last id read, so rows inserted after the query are kept.
					c.moveToLast();
					// For example, reading rows 7 to 56 gives endId 57 and the selection "_id <
					// 57". The moveToFirst call after this rewinds the cursor so the loop starts
					// at the first row.
					endId = c.getInt(_idIindex) + 1;
					c.moveToFirst();
					delSort = "_id < " + endId;
				}
				    do {
					// The true mark makes every setter below store its argument, so sample and
					// value come back exactly as they were stored rather than as the builder
					// defaults of 1.
					StatisticsItem item = new StatisticsItem$Builder(c.getLong(timeIndex),
							c.getString(identifierIndex), true)
							.setSample(c.getInt(sampleIndex))
							.setValue(c.getInt(valueIndex))
							.setExtra1(c.getString(extra1Index))
							.setExtra2(c.getString(extra2Index))
							.setExtra3(c.getString(extra3Index))
							.setExtra4(c.getString(extra4Index))
							.setExtra5(c.getString(extra5Index))
							.setExpand(c.getString(expandIndex)).build();
					itemList.add(item);
				} while (c.moveToNext());
			}
			// remove the rows that have just been read
			context.getContentResolver().delete(StatisticsModel.getInstance().getUri(), delSort, null);
		} catch (Exception e) {
			// Any failure ends here, including a column missing for getColumnIndexOrThrow, and the
			// delete is then skipped. Items built before the failure are still returned.
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return itemList;
	}
	
	/**
	 * Returns true when the query finds no rows, returns a null cursor, or throws. When no rows
	 * are found it also deletes everything at the URI.
	 */
	public static boolean isEmpty(Context context) {
		boolean isEmpty = true;
		Cursor c = null;
		try {
			c = context.getContentResolver().query(
					StatisticsModel.getInstance().getUri(),
					new String[]{"time"}, null, null, "time ASC");
			if (c != null && c.getCount() > 0) {
				isEmpty = false;
			} else {
				context.getContentResolver().delete(StatisticsModel.getInstance().getUri(), null, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return isEmpty;
	}
	
	/**
	 * Runs the same query as isEmpty but returns the row count. The result is 0 for a null cursor
	 * or an exception, and a count of zero also clears the URI.
	 */
	public static int getRowCount(Context context) {
		int num = 0;
		Cursor c = null;
		try {
			c = context.getContentResolver().query(StatisticsModel.getInstance().getUri(), new String[]{"time"}, null, null, "time ASC");
			if (c != null && c.getCount() > 0) {
				num = c.getCount();
			} else {
				context.getContentResolver().delete(StatisticsModel.getInstance().getUri(), null, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return num;
	}	
}
