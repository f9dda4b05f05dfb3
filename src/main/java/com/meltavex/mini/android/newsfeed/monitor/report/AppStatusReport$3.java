/*
 * Records an app center download in AppCenterStatus with appstatus 1001, keeping ad, app, session
 * and dev-mode values so getAppInfos can rebuild signed install and activation queries later.
 */
package com.meltavex.mini.android.newsfeed.monitor.report;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

class AppStatusReport$3 implements Runnable {
	private AppStatusReport report;
	private String adId;
	private String appId;
	private String ssnId;
	private String devMode;
	private String packageName;
	
	AppStatusReport$3(AppStatusReport report, String adId, String appId,
			String ssnId, String devMode, String packageName) {
		this.report = report;
		this.adId = adId;
		this.appId = appId;
		this.ssnId = ssnId;
		this.devMode = devMode;
		this.packageName = packageName;
	}
	
	@Override
	public void run() {
		ContentValues values = new ContentValues();
		SQLiteDatabase sd = report.dbHelper.getWritableDatabase();
		values.put("ad_id", adId);
		values.put("app_id", appId);
		values.put("ssn_id", ssnId);
		values.put("dev_mode", devMode);
		values.put("appstatus", 1001);
		values.put("packagename", packageName);
		// A row rejected by a table constraint is skipped without an exception.
		sd.insertWithOnConflict("AppCenterStatus", null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}
}
