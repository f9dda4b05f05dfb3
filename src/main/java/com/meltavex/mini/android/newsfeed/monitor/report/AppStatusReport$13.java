/*
 * Records a newsfeed ad download in NewsfeedAfterAppStatus with appstatus 1001, so that a later
 * install of the package can find the ad id, ad app id and report URL again through
 * getNewsfeedAfterInfos.
 */
package com.meltavex.mini.android.newsfeed.monitor.report;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.meltavex.mini.android.utils.Methods;

class AppStatusReport$13 implements Runnable {
	private AppStatusReport report;
	private String adId;
	private String adAppId;
	private String reportUrl;
	private String packageName;
	
	AppStatusReport$13(AppStatusReport report, String adId, String adAppId, String reportUrl, String packageName) {
		this.report = report;
		this.adId = adId;
		this.adAppId = adAppId;
		this.reportUrl = reportUrl;
		this.packageName = packageName;
	}
	
	@Override
	public void run() {
		ContentValues values = new ContentValues();
		SQLiteDatabase sd = report.dbHelper.getWritableDatabase();
		values.put("ad_id", adId);
		values.put("ad_app_id", adAppId);
		values.put("reporturl", reportUrl);
		values.put("appstatus", 1001);
		values.put("packagename", packageName);
		// If a table constraint rejects the row, CONFLICT_IGNORE keeps the existing row and the
		// insert does not throw; the returned id is only logged.
		long result = sd.insertWithOnConflict("NewsfeedAfterAppStatus", null,
				values, SQLiteDatabase.CONFLICT_IGNORE);
		Methods.logInfo("marion","---AppStatusReport storeAppInfo After| result---"
						+result);
	}
}
