/*
 * Fires two seconds into a round. It posts 32 so the handler runs finishLocating, then cancels any
 * queued copy of this task.
 */
package com.meltavex.mini.android.lbs;

class LocationService$2 implements Runnable {
	private LocationService service;

	LocationService$2(LocationService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.handler.sendEmptyMessage(32);
		service.handler.removeCallbacks(service.networkTimeoutTask);
	}
}
