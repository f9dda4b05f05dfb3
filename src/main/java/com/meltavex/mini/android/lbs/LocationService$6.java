/*
 * Listens for network-provider fixes. Each fix becomes a JSON object of string fields under
 * network_ keys and is added to the service's three-entry network history. It then posts message
 * 8, which makes the handler report at once.
 */
package com.meltavex.mini.android.lbs;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

class LocationService$6 implements LocationListener {
	private LocationService service;

	LocationService$6(LocationService service) {
		this.service = service;
	}

	@Override
	public void onLocationChanged(Location location) {
		double latitude = location.getLatitude();
		double longitude = location.getLongitude();
		JSONObject json = new JSONObject();
		try {
			Double lat = Double.valueOf(latitude);
			// Degrees become integer millionths, truncated toward zero: 12.5 gives 12500000 and
			// -0.25 gives -250000.
			long latitudeE6 = (long) (lat * 1e6);
			Double lon = Double.valueOf(longitude);
			long longitudeE6 = (long) (lon * 1e6);
			json.put("network_lat",
					String.valueOf(latitudeE6));
			json.put("network_lon",
					String.valueOf(longitudeE6));
			json.put("network_time",
					String.valueOf(System.currentTimeMillis()));
			// Accuracy is in meters, and a fix without one stores -1.
			if (location.hasAccuracy()) {
				json.put(
						"network_accuracy",
						String.valueOf(location.getAccuracy()));
			} else {
				json.put(
						"network_accuracy",
						"-1");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A JSONException leaves this object partly filled, but it is still stored and reported.
		service.addNetworkLocation(json);
		service.handler.sendEmptyMessage(8);
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
