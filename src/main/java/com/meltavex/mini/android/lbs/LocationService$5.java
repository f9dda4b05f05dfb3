/*
 * Posted five seconds into a round to start network updates at 100 seconds and 100 meters.
 */
package com.meltavex.mini.android.lbs;

class LocationService$5 implements Runnable {
	private LocationService service;

	LocationService$5(LocationService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.startNetworkUpdates(100, 100);
	}
}
