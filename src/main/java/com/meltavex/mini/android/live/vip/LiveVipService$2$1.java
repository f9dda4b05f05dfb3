/*
 * Delayed task that closes the order progress dialog, but only while its activity exists, is not
 * finishing and the dialog is still showing.
 */
package com.meltavex.mini.android.live.vip;

class LiveVipService$2$1 implements Runnable{

	private LiveVipService$2 host;
	
	LiveVipService$2$1(LiveVipService$2 host){
		this.host = host;
	}
	@Override
	public void run() {
		if (host.activity != null && !host.activity.isFinishing() && host.progressDialog.isShowing()) {
			host.progressDialog.dismiss();
		}
	}
}
