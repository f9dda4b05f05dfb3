/*
 * One queued report: target URL, package, type, and the failed-send count used by send().
 */
package com.meltavex.mini.android.newsfeed.monitor.report;

class AppStatusReport$SendQueueInfo {
	public String reportUrl;
	public String packageName;
	public int retryCount;
	public int reportType;
	private AppStatusReport report;
	
	AppStatusReport$SendQueueInfo(AppStatusReport report) {
	}
}
