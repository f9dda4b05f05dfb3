/*
 * Starts the GatherInfoManager singleton with the report's stored context, run on the executor so
 * startGather() returns at once.
 */
package com.meltavex.mini.android.newsfeed.monitor.report;

import com.meltavex.mini.android.newsfeed.monitor.gather.GatherInfoManager;

class AppStatusReport$12 implements Runnable {
	private AppStatusReport report;
	
	AppStatusReport$12(AppStatusReport report) {
		this.report = report;
	}
	
	@Override
	public void run() {
		GatherInfoManager.getInstance(this.report.mContext).start();
	}
}
