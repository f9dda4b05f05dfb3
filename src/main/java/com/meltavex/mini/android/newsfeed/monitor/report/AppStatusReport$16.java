/*
 * Stores an app download deferred until Wi-Fi in AppDownloadWaitWifiList, under the user id that
 * loadWifiWaitList later filters on; storeAppWaitWifi submits it to the executor.
 */
package com.meltavex.mini.android.newsfeed.monitor.report;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.meltavex.mini.android.utils.Methods;

class AppStatusReport$16 implements Runnable {
	private AppStatusReport report;
	private String theAppName;
	private String theUserId;
	private String theAdId;
	private String theAdAppId;
	private String theDownloadUrl;
	private boolean theIsNewApp;
	private int theCardPosition;
	private String theReportUrl;
	
	/**
	 * The argument order differs from storeAppWaitWifi: appName comes before userId here, and
	 * isNewApp and cardPosition come before reportUrl, so keep both call sites in step when
	 * changing either.
	 */
	AppStatusReport$16(AppStatusReport report, String appName, String userId, String adId,
			String adAppId, String downloadUrl, boolean isNewApp,
			int cardPosition, String reportUrl) {
		this.report = report;
		this.theAppName = appName;
		this.theUserId = userId;
		this.theAdId = adId;
		this.theAdAppId = adAppId;
		this.theDownloadUrl = downloadUrl;
		this.theIsNewApp = isNewApp;
		this.theCardPosition = cardPosition;
		this.theReportUrl = reportUrl;
	}
	
	@Override
	public void run() {
		Methods.logInfo("marion", "--- storeAppWaitWifi2Download ---> "
				+ theAppName);
		ContentValues values = new ContentValues();
		SQLiteDatabase sd = report.dbHelper.getWritableDatabase();
		values.put("user_id", theUserId);
		values.put("ad_id", theAdId);
		values.put("ad_app_id", theAdAppId);
		values.put("appname", theAppName);
		values.put("appdownloadurl", theDownloadUrl);
		// 按照sqlite数据库的数据类型，0为false，1为true
		values.put("isnewapp", theIsNewApp ? 1 : 0);
		values.put("cardposition", theCardPosition);
		values.put("reporturl", theReportUrl);
		// If a table constraint rejects the row, CONFLICT_IGNORE keeps the existing row and the
		// insert does not throw; the result is only logged.
		long result = sd.insertWithOnConflict("AppDownloadWaitWifiList", null, values,
				SQLiteDatabase.CONFLICT_IGNORE);
		Methods.logInfo("marion", "---store result--- " + result);
	}
}
