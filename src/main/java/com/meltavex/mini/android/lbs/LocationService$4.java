/*
 * Runs collectCellInfo on a background thread. requestLocate uses it instead of a direct call on
 * model M040.
 */
package com.meltavex.mini.android.lbs;

import android.os.AsyncTask;

class LocationService$4 extends AsyncTask<Void, Void, Void> {
	private LocationService service;

	LocationService$4(LocationService service) {
		this.service = service;
	}

	@Override
	protected Void doInBackground(Void... params) {
		service.collectCellInfo();
		return null;
	}
}
