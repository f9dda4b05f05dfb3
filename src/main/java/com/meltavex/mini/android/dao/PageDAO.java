/*
 * Saves page entries, carried as FriendItem objects, into the table behind PageModel's content URI
 * and loads them back. insertPages flattens each item into a ContentValues row, fills the
 * suggest_* columns with the page name, and bulk-inserts the rows. getPages queries the same
 * columns sorted by name index and rebuilds FriendItem objects, deriving each pinyin initial from
 * the stored tokens. clearPages removes every row.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.model.PageModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class PageDAO implements DAO {
	@SuppressWarnings("unchecked")
	public static void insertPages(List<FriendItem> pages, Context context) {
		if (pages == null) {
			return;
		}
		Vector valuesList = new Vector();
		Iterator iter = pages.iterator();
		while (iter.hasNext()) {
			FriendItem pageItem = (FriendItem) iter.next();
			ContentValues values = new ContentValues();
			values.put("uid", Long.valueOf(pageItem.uid));
			values.put("pagename", pageItem.name);
			values.put("headurl", pageItem.headUrl);
			values.put("fanscount", Long.valueOf(pageItem.friendCount));
			values.put("classification", pageItem.classification);
			values.put("ischecked", Integer.valueOf(pageItem.checked));
			values.put("nameindex", pageItem.searchText);
			// The token list is joined into one string here; getPages splits it back with
			// PinyinUtils.splitTokens.
			values.put("namepinyin", PinyinUtils.joinTokens(pageItem.tokens));
			
			// Both search-suggestion columns hold the page name.
			values.put("suggest_text_1", pageItem.name);
            values.put("suggest_intent_query", pageItem.name);
			// The fan flag is stored as the string "1" or "0"; getPages parses it back and treats
			// only 1 as true.
			values.put("isfan", pageItem.isFriend?"1":"0");

			valuesList.add(values);
		}
		ContentValues[] valuesArray = new ContentValues[valuesList.size()];
		valuesList.copyInto(valuesArray);
		context.getContentResolver().bulkInsert(PageModel.getInstance().getUri(),valuesArray);
	}
	
	public static void clearPages(Context context) {
		context.getContentResolver().delete(PageModel.getInstance().getUri(), null, null);
	}
	
	/**
	 * Unlike NotifyDAO.queryNews, this method never returns null. A null cursor, an empty result
	 * or an exception each yield the list as built so far, which may be empty.
	 */
	public static List<FriendItem> getPages(Context context) {
		List<FriendItem> pages = new ArrayList<FriendItem>();
		Cursor cursor = null;
		Methods.logInfo("","--getPages");
		try {
			cursor = context.getContentResolver().query(PageModel.getInstance().getUri(),
					new String[]{"uid", "pagename", "headurl", "fanscount", "classification",
							"ischecked", "nameindex", "namepinyin", "suggest_text_1",
							"suggest_intent_query", "isfan"}, 
					null, null,"nameindex, pagename ASC");

			if (cursor == null) {
				return pages;
			}
			if (cursor.moveToFirst()) {
				final int COLUMN_ID = cursor.getColumnIndexOrThrow("uid");
				final int COLUMN_NAME = cursor.getColumnIndexOrThrow("pagename");
				final int COLUMN_HEADURL = cursor.getColumnIndexOrThrow("headurl");
				final int COLUMN_CLASSIFICATION = cursor.getColumnIndexOrThrow("classification");

				final int COLUMN_FANSCOUNT = cursor.getColumnIndexOrThrow("fanscount");
				final int COLUMN_CHECKED = cursor.getColumnIndexOrThrow("ischecked");
				final int COLUMN_NAMEINDEX = cursor.getColumnIndexOrThrow("nameindex");
				final int COLUMN_NAMEPINYIN = cursor.getColumnIndexOrThrow("namepinyin");
				final int COLUMN_USERNAME = cursor.getColumnIndexOrThrow("isfan");

				do {
					try {

						Long id = cursor.getLong(COLUMN_ID);
						String name = cursor.getString(COLUMN_NAME);
						String headurl = cursor.getString(COLUMN_HEADURL);
						String classification = cursor.getString(COLUMN_CLASSIFICATION);
						long fancount = cursor.getLong(COLUMN_FANSCOUNT);
						// ischecked is read as text and parsed. A non-numeric value throws, and
						// the catch below then ends the scan.
						int ischecked = Integer.parseInt(cursor.getString(COLUMN_CHECKED));
						String nameindex = cursor.getString(COLUMN_NAMEINDEX);
						String tokens = cursor.getString(COLUMN_NAMEPINYIN);

						FriendItem pageitem = new FriendItem();
						pageitem.uid = id;
						pageitem.headUrl = headurl;
						pageitem.name = name;
						pageitem.classification = classification;
						pageitem.friendCount = fancount;
						pageitem.checked = ischecked;
						// Every loaded item gets the fixed desc "content" and type 1; neither
						// value is stored in the table.
						pageitem.desc = "content";
						pageitem.type = 1;
						pageitem.searchText = nameindex;
						pageitem.tokens = PinyinUtils.splitTokens(tokens);
						pageitem.initial = PinyinUtils.getInitial(tokens);
						PinyinUtils.applyPinyin(pageitem, null, null);
						// entries without a letter initial are grouped under '#' and sorted last
						if(!PinyinUtils.isLetter(pageitem.initial)){
							pageitem.initial = '#';
							pageitem.searchText = "~";
						}
						pageitem.isFriend = Integer.valueOf(cursor.getString(COLUMN_USERNAME)) == 1 ? true : false ;
						
						pages.add(pageitem);
					} catch (Exception e) {
						// a row that cannot be read ends the scan; rows read so far are kept
						e.printStackTrace();
						break;
					}
				} while (cursor.moveToNext());
				// Logs how many pages were read, including when the scan stopped early on a bad
				// row.
				Methods.logInfo("","--list.size=="+pages.size());
			} else {
				if (cursor != null) {
					cursor.close();
				}
				return pages;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return pages;
	}
}
