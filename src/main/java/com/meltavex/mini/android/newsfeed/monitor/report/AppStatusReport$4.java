/*
 * Records a newsfeed download in NewsfeedAppStatus with appstatus 1001, keeping ad id, ad app id
 * and card position so getNewsfeedAppInfos can rebuild install and activation queries for the
 * package.
 */
package com.meltavex.mini.android.newsfeed.monitor.report;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

class AppStatusReport$4 implements Runnable {
	private AppStatusReport report;
	private String adId;
	private String adAppId;
	private int cardPosition;
	private String packageName;
	
	AppStatusReport$4(AppStatusReport report, String adId, String adAppId, int cardPosition, String packageName) {
		this.report = report;
		this.adId = adId;
		this.adAppId = adAppId;
		this.cardPosition = cardPosition;
		this.packageName = packageName;
	}
	
	@Override
	public void run() {
		ContentValues values = new ContentValues();
		SQLiteDatabase sd = report.dbHelper.getWritableDatabase();
		values.put("ad_id", adId);
		values.put("ad_app_id", adAppId);
		values.put("card_pos", cardPosition);
		values.put("appstatus", 1001);
		values.put("packagename", packageName);
		// Constraint conflicts are ignored rather than thrown.
		sd.insertWithOnConflict("NewsfeedAppStatus", null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}
	
}
