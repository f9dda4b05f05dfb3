/*
 * Returned by onBind, so clients bound in the same process can reach the service instance
 * directly.
 */
package com.meltavex.mini.android.lbs;

import android.os.Binder;

public class LocationService$LocationBinder extends Binder {
	final LocationService service;

	public LocationService$LocationBinder(LocationService service) {
		this.service = service;
	}

	public final LocationService getService() {
		return this.service;
	}
}
