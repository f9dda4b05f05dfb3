/*
 * Marks every ReportList row with the given URL as sent (isreport 2001), so reloadReportQueue will
 * not queue it again after a restart; SQL errors are only printed.
 */
package com.meltavex.mini.android.newsfeed.monitor.report;

import android.database.sqlite.SQLiteDatabase;

class AppStatusReport$9 implements Runnable {
	private AppStatusReport report;
	private String reportUrl;
	
	AppStatusReport$9(AppStatusReport report, String reportUrl) {
		this.report = report;
		this.reportUrl = reportUrl;
	}
	
	@Override
	public void run() {
		SQLiteDatabase database = this.report.dbHelper.getWritableDatabase();

		try {
			String sql = String.format( "update %s set isreport=%d where reporturl=?", "ReportList", Integer.valueOf(2001));
			database.execSQL(sql, new Object[] { reportUrl });
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
