/*
 * Loads this user's Wi-Fi wait list and starts each download, off the calling thread.
 */
package com.meltavex.mini.android.newsfeed.monitor.report;

class AppStatusReport$18 implements Runnable {
	private AppStatusReport report;
	
	AppStatusReport$18(AppStatusReport report) {
		this.report = report;
	}
	
	@Override
	public void run() {
		report.addToDownloadList(report.loadWifiWaitList());
	}
}
