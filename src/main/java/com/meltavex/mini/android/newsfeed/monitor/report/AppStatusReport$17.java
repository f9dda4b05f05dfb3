/*
 * Deletes every wait-for-Wi-Fi row with the given app name; used both by removeWaitingWifi callers
 * and when addToDownloadList finds the app already installed.
 */
package com.meltavex.mini.android.newsfeed.monitor.report;

import android.database.sqlite.SQLiteDatabase;

class AppStatusReport$17 implements Runnable {
	private AppStatusReport report;
	private String appName;
	
	AppStatusReport$17(AppStatusReport report, String appName) {
		this.report = report;
		this.appName = appName;
	}
	
	@Override
	public void run() {
		SQLiteDatabase sd = report.dbHelper.getWritableDatabase();
		String sql = String.format(
				"delete from %s where appname=?",
				"AppDownloadWaitWifiList");
		sd.execSQL(sql, new Object[] { appName });
	}
}
