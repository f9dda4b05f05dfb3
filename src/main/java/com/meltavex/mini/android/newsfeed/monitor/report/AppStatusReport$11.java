/*
 * Applies a status change to one package's row, in the table chosen by location type: 3001
 * newsfeed, 3002 app center, 3003 newsfeed-after.
 */
package com.meltavex.mini.android.newsfeed.monitor.report;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

class AppStatusReport$11 implements Runnable {
	private AppStatusReport report;
	private int locationType;
	private int reportType;
	private String packageName;
	
	AppStatusReport$11(AppStatusReport report, int locationType, int reportType, String packageName) {
		this.report = report;
		this.locationType = locationType;
		this.reportType = reportType;
		this.packageName = packageName;
	}
	@Override
	public void run() {
		new StringBuilder("updateAppStatus()--> locationType:").append(locationType)
		.append(" reportType:").append(reportType)
		.append(" packageName:").append(packageName);
		SQLiteDatabase sd = report.dbHelper.getWritableDatabase();
		String tableName = "";
		if (locationType == 3001) {
			tableName = "NewsfeedAppStatus";
		} else if (locationType == 3002) {
			tableName = "AppCenterStatus";
		} else if (locationType == 3003) {
			tableName = "NewsfeedAfterAppStatus";
		}
		String sql = "";
		// Report type 4002 (install) moves appstatus to 1002, the value AppStatusReport$2 reloads
		// into the pending-activation lists at startup; 4003 (activation) removes the row
		// entirely.
		if (reportType == 4002) {
			sql = String.format("update %s set appstatus=%d where packagename=?",
					tableName, 1002);
		} else if (reportType == 4003) {
			sql = String.format("delete from %s where packagename=?",
					tableName);
		}
		
		// Any other report type leaves sql empty, so nothing is executed.
		if (TextUtils.isEmpty(sql)) {
			return;
		}
		sd.execSQL(sql, new Object[] { packageName });
	}
	
}
