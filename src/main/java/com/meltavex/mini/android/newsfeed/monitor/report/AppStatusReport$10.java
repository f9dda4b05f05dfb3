/*
 * Deletes every ReportList row whose reporturl matches, run on the executor when the server
 * answers a report with a non-zero result code.
 */
package com.meltavex.mini.android.newsfeed.monitor.report;

import android.database.sqlite.SQLiteDatabase;

class AppStatusReport$10 implements Runnable {
	private AppStatusReport report;
	private String reportUrl;
	
	AppStatusReport$10(AppStatusReport report, String reportUrl) {
		this.report = report;
		this.reportUrl = reportUrl;
	}
	@Override
	public void run() {
		SQLiteDatabase sd = this.report.dbHelper.getWritableDatabase();
		String sql = String.format("delete from %s where reporturl=?", "ReportList");
		sd.execSQL(sql, new Object[] { reportUrl });
	}
}
