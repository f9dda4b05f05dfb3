/*
 * Persists a queued report into ReportList with isreport 2002, the pending value that
 * reloadReportQueue re-queues after a restart until a zero result code marks the row 2001.
 */
package com.meltavex.mini.android.newsfeed.monitor.report;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

class AppStatusReport$5 implements Runnable {
	private AppStatusReport report;
	private AppStatusReport$SendQueueInfo info;
	private int reportType;
	
	AppStatusReport$5(AppStatusReport report, AppStatusReport$SendQueueInfo info, int reportType) {
		this.report = report;
		this.info = info;
		this.reportType= reportType;
	}
	
	@Override
	public void run() {
		SQLiteDatabase sd = report.dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("packagename", info.packageName);
		values.put("reporturl", info.reportUrl);
		values.put("reporttype", reportType);
		values.put("isreport", 2002);
		// Plain insert: on failure SQLiteDatabase.insert returns -1 instead of throwing.
		sd.insert("ReportList", null, values);
	}
}
