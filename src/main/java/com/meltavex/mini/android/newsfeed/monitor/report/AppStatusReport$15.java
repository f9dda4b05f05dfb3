/*
 * Sends a code-6 spread report for every stored newsfeed-after row of each package that is both
 * pending activation and currently running, then queues deletion of that package's rows (4003).
 */
package com.meltavex.mini.android.newsfeed.monitor.report;

import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class AppStatusReport$15 implements Runnable {
	private AppStatusReport report;
	
	AppStatusReport$15(AppStatusReport report) {
		this.report = report;
	}
	
	@Override
	public void run() {
		Methods.logInfo("marion", " XXX reportAppAfterActivity After called...");
		List<String> packageNameList = report.getNeedActivityPackages();
		Methods.logInfo("marion", " XXX packageNameList size: " + packageNameList.size());
		if(packageNameList.size() == 0){
			return;
		}
		for (String thePkgName : packageNameList) {
			ArrayList<HashMap<String, String>> appInfos = report.getNewsfeedAfterInfos(thePkgName);
			for(HashMap<String, String> appInfo : appInfos){
				String ad_id = appInfo.get("ad_id");
				String adappid = appInfo.get("adappid");
				String reporturl = appInfo.get("reporturl");
				NewsfeedInsertUtil.reportFeedWithSpread(reporturl,ad_id,adappid,6);
			   //需要同时更改内存和数据库中的状态
				report.needActivityPackages.remove(thePkgName);
				report.afterPackageTypes.remove(thePkgName);
			}
			report.submitStatusUpdate(3003, 4003, thePkgName);
		}
	}
}
