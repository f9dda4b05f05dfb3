/*
 * Plain holder for one AppDownloadWaitWifiList row, filled field by field in loadWifiWaitList and
 * read by addToDownloadList.
 */
package com.meltavex.mini.android.newsfeed.monitor.report;

class AppStatusReport$AppWaitWifi {
	public String adId;
	public String adAppId;
	public String appName;
	public String downloadUrl;
	public boolean isNewApp;
	public int cardPosition;
	public String reportUrl;
	public String label;
	private AppStatusReport report;
	
	AppStatusReport$AppWaitWifi(AppStatusReport report) {
	}
}
