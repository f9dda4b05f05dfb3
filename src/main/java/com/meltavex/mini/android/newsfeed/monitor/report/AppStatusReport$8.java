/*
 * Refills the send queue from ReportList rows still at isreport 2002, restoring package, URL and
 * type; retry counts restart at zero because they are not stored.
 */
package com.meltavex.mini.android.newsfeed.monitor.report;

import android.database.Cursor;

class AppStatusReport$8 implements Runnable {
	private AppStatusReport report;
	
	AppStatusReport$8(AppStatusReport report) {
		this.report = report;
	}
	@Override
	public void run() {
		Cursor cursor = report.dbHelper.getReadableDatabase().query(
				"ReportList",
				new String[] { "packagename", "reporturl",
						"reporttype" }, "isreport=?",
				new String[] { "2002" }, null, null, null);
		while (cursor.moveToNext()) {
			AppStatusReport$SendQueueInfo info = new AppStatusReport$SendQueueInfo(report);
			info.packageName = cursor.getString(cursor
					.getColumnIndex("packagename"));
			info.reportUrl = cursor.getString(cursor
					.getColumnIndex("reporturl"));
			info.retryCount = 0;
			info.reportType = cursor.getInt(cursor
					.getColumnIndex("reporttype"));
			try {
				// put on the unbounded LinkedBlockingQueue does not wait for space.
				AppStatusReport.sendQueue.put(info);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		cursor.close();
	}
}
