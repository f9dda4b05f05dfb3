/*
 * Fires at the caller's timeout and posts 16, which forces the handler to report.
 */
package com.meltavex.mini.android.lbs;

class LocationService$1 implements Runnable {
	private LocationService service;

	LocationService$1(LocationService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.handler.sendEmptyMessage(16);
	}
}
