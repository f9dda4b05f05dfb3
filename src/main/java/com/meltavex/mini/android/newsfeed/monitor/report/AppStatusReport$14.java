/*
 * Runs after an install: sends a code-5 spread report for each stored NewsfeedAfterAppStatus row
 * of the package, then marks those rows installed (1002) and deletes the installed APK.
 */
package com.meltavex.mini.android.newsfeed.monitor.report;

import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.HashMap;

class AppStatusReport$14 implements Runnable {
	private AppStatusReport report;
	private String packageName;
	
	AppStatusReport$14(AppStatusReport report, String packageName) {
		this.report = report;
		this.packageName = packageName;
	}
	@Override
	public void run() {
		ArrayList<HashMap<String, String>> appInfos = this.report.getNewsfeedAfterInfos(packageName);
		// No stored rows gives null, or an empty list if reading failed; either way the status
		// update and the APK deletion are skipped.
		if (appInfos == null) {
			return;
		}

		if (appInfos.size() == 0) {
			return;
		}
		
		for (HashMap<String, String> appInfo : appInfos) {
			Methods.logInfo("marion", "---Report Installed ad_id: "
					+ appInfo.get("ad_id"));
			NewsfeedInsertUtil.reportFeedWithSpread(appInfo.get("reporturl"),
					appInfo.get("ad_id"),
					appInfo.get("adappid"),
					5);
		}
		report.submitStatusUpdate(3003, 4002, packageName);
		NewsfeedInsertUtil.deleteInstalledApk(packageName);
	}
	
}
