/*
 * Builds and queues install (4002) reports for a newly installed package, one per stored download
 * row, marking the package's status row installed and persisting each report.
 */
package com.meltavex.mini.android.newsfeed.monitor.report;

import java.util.ArrayList;

class AppStatusReport$6 implements Runnable {
	private AppStatusReport report;
	private String packageName;
	private int locationType;
	
	AppStatusReport$6(AppStatusReport report, String packageName, int locationType) {
		this.report = report;
		this.packageName = packageName;
		this.locationType = locationType;
	}

	@Override
	public void run() {
		AppStatusReport$SendQueueInfo info = new AppStatusReport$SendQueueInfo(report);
		ArrayList<String> appInfos = report.getAppInfos(packageName);
		// getAppInfos gives null when the package's location is neither 3001 nor 3002 or it has no
		// stored row, so nothing is reported.
		if(appInfos == null){
			return;
		}
		for (String query: appInfos) {
			String reportUrl = AppStatusReport.buildReportUrl(locationType,
					4002, query);
			// A null URL ends the whole task, skipping any remaining rows.
			if (reportUrl == null) {
				return;
			}
			info.reportType = 4002;
			info.packageName = packageName;
			info.reportUrl = reportUrl;
			info.retryCount = 0;
			report.submitStatusUpdate(locationType,
					4002, packageName);
			try {
				AppStatusReport.sendQueue.put(info);
				report.saveReport(info,
						4002);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
