/*
 * Same work as AppStatusReport$18: reload the Wi-Fi wait list and start its downloads.
 */
package com.meltavex.mini.android.newsfeed.monitor.report;

class AppStatusReport$19 implements Runnable {
	private AppStatusReport report;
	
	AppStatusReport$19(AppStatusReport report) {
		this.report = report;
	}
	@Override
	public void run() {
		report.addToDownloadList(report.loadWifiWaitList());
	}
}
