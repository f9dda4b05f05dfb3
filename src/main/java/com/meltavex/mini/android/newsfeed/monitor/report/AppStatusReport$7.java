/*
 * Queues activation (4003) reports for pending packages that are currently running, optionally
 * limited to one location type; each report also deletes the package's status row and is persisted
 * to ReportList.
 */
package com.meltavex.mini.android.newsfeed.monitor.report;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class AppStatusReport$7 implements Runnable {
	private AppStatusReport report;
	private int locationType;
	
	AppStatusReport$7(AppStatusReport report, int locationType) {
		this.report = report;
		this.locationType= locationType;
	}
	@Override
	public void run() {
		List<String> packageNameList = report.getNeedActivityPackages();
		if(packageNameList.size() == 0){
			return;
		}
		Iterator<String> iterator = packageNameList.iterator();
		while (iterator.hasNext()) {
			String thePkgName = iterator.next();
			AppStatusReport$SendQueueInfo info = new AppStatusReport$SendQueueInfo(report);
			ArrayList<String> appInfos = report.getAppInfos(thePkgName);
			// The location comes from the entry that reportInstalled or the startup loader
			// AppStatusReport$2 put in packageLocationTypes.
			int thePkgLocationType = report.packageLocationTypes.get(thePkgName);
			// 3000 selects every location type
			if(locationType != 3000 && 
					thePkgLocationType != locationType){
				continue;
			}
			Iterator<String> infosIterator = appInfos.iterator();
			while (infosIterator.hasNext()) {
				String appInfo = infosIterator.next();
				String reportUrl = AppStatusReport.buildReportUrl(
						thePkgLocationType,
						4003,
						appInfo);
				// A null URL returns from run(), so no later package is processed either.
				if (reportUrl == null) {
					return;
				}
				info.reportType = 4003;
				info.reportUrl = reportUrl;
				info.packageName = thePkgName;
				info.retryCount = 0;					
				// Once send() gets a zero result for a 4003 report it removes the package from the
				// pending lists, which keeps it from being reported again.
				report.submitStatusUpdate(thePkgLocationType,
						4003, thePkgName); 
				try {
					AppStatusReport.sendQueue.put(info);
					report.saveReport(info, 4003);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
