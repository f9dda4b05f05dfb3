/*
 * Drains the report queue: each pass blocks in send() until a report is queued, then sleeps one
 * second; interrupts are printed and the loop carries on.
 */
package com.meltavex.mini.android.newsfeed.monitor.report;

class AppStatusReport$1 implements Runnable {
	private AppStatusReport report;
	
	AppStatusReport$1(AppStatusReport report) {
		this.report = report;
	}
	
	@Override
	public void run() {
		while (true) {
			try {
				this.report.send();
				Thread.sleep(1000);
			} catch(InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}
}
