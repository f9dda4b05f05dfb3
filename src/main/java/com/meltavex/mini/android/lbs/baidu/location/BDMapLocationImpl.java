/*
 * Wraps a Baidu LocationClient so that callers get one position fix per request, and keeps the
 * latest successful fix. The constructor creates the client and applies high-accuracy options with
 * GPS on, without an address but with a description and a POI list. startLocate registers a
 * one-shot BDMapLocationImpl$1 and starts the client. That callback writes back through setLocated
 * and setLocationData, then calls unregisterListener and onStop. onCreate must run before
 * saveTimeout, because the SharedPreferences handle is only assigned there.
 */
package com.meltavex.mini.android.lbs.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class BDMapLocationImpl implements IBDMapLocation {

	private LocationClient locationClient = null;
	private Context mContext = null;
	private boolean listening = false;

	/**
	 * A zero-length array created once; getEmptyBuffer hands out this same instance on every call.
	 */
	private final byte[] emptyBuffer = new byte[0];

	private boolean located = false;
	private boolean retryEnabled;
	private int pendingRetries;
	private BDLocationListener locationListener;
	private boolean locationReady;
	private int status;
	private boolean needAddress;
	private boolean poiEnabled;
	private boolean cacheEnabled;
	private SharedPreferences sp;
	/** Set while the place list is being loaded with the fallback lookup. */
	private boolean usingFallback;
	/** The last successful fix, or null before the first one. */
	private BDLocation lastLocation;

	/**
	 * Options are set here and again in configureOption with identical values, so calling
	 * configureOption later re-applies the same settings.
	 */
	public BDMapLocationImpl(Context context) {
		locationClient = new LocationClient(context);

		mContext = context;

		LocationClientOption locationOption = new LocationClientOption();
		locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// An address is not requested, while setIsNeedLocationDescribe and
		// setIsNeedLocationPoiList still ask for a location description and a POI list.
		locationOption.setIsNeedAddress(false);
		locationOption.setOpenGps(true);
		locationOption.setLocationNotify(true);
		locationOption.setIsNeedLocationDescribe(true);
		locationOption.setIsNeedLocationPoiList(true);
		locationOption.setIgnoreKillProcess(false);
		locationOption.SetIgnoreCacheException(false);
		locationOption.setEnableSimulateGps(false);
		locationClient.setLocOption(locationOption);
	}

	/**
	 * A null listener is ignored rather than passed to the client.
	 */
	private void registerListener(BDLocationListener listener) {
		if (listener != null) {
			locationClient.registerLocationListener(listener);
		}
	}

	/**
	 * Package-private so the one-shot callback can remove itself once its result is handled.
	 */
	void unregisterListener(BDLocationListener listener) {
		locationClient.unRegisterLocationListener(listener);
	}

	public void setLocationReady(boolean ready) {
		locationReady = ready;
	}

	private void setStatus(int newStatus) {
		status = newStatus;
	}

	public boolean getLocated() {
		return located;
	}

	public boolean getListening() {
		return listening;
	}

	public byte[] getEmptyBuffer() {
		return emptyBuffer;
	}

	public boolean getLocationReady() {
		return locationReady;
	}

	public int getStatus() {
		return status;
	}

	public boolean isUsingFallback() {
		return usingFallback;
	}

	public void setUsingFallback(boolean usingFallback) {
		this.usingFallback = usingFallback;
	}

	@Override
	public void configureOption() {
		LocationClientOption locationOption = new LocationClientOption();
		locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		locationOption.setIsNeedAddress(false);
		locationOption.setOpenGps(true);
		locationOption.setLocationNotify(true);
		locationOption.setIsNeedLocationDescribe(true);
		locationOption.setIsNeedLocationPoiList(true);
		locationOption.setIgnoreKillProcess(false);
		locationOption.SetIgnoreCacheException(false);
		locationOption.setEnableSimulateGps(false);
		locationClient.setLocOption(locationOption);
	}

	@Override
	public void startLocate(BDMapLocationImpl$LocateStatusListener listener) {
		// The callback unregisters itself and calls onStop after its first result, so each call yields a single fix.
		locationClient.registerLocationListener(new BDMapLocationImpl$1(this, listener));
		onStart();
	}

	@Override
	public void setNotifyEnabled(boolean enabled) {
	}

	@Override
	public void setAddressEnabled(boolean enabled) {
	}

	public BDLocation getLocationData() {
		return lastLocation;
	}

	/**
	 * Package-private and written only on a successful fix, so a later failure keeps the previous
	 * fix while getLocated turns false.
	 */
	void setLocationData(BDLocation location) {
		this.lastLocation = location;
	}

	public void setLocated(boolean located) {
		this.located = located;
	}

	public void setListening(boolean listening) {
		this.listening = listening;
	}

	/**
	 * sp is null until onCreate runs, so calling this earlier throws a NullPointerException.
	 */
	@Override
	public void saveTimeout(int timeout) {
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt("edittimeout", timeout);
		// commit writes synchronously on the calling thread; apply would write in the background.
		edit.commit();
	}

	@Override
	public void configureFlags(boolean newNeedAddress, boolean newPoiEnabled) {
	}

	/**
	 * Opens the private "MY_PREF" preferences that saveTimeout writes to, and reads "edittimeout"
	 * with DEFAULT_TIMEOUT as its fallback.
	 */
	public void onCreate() {
		sp = mContext.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
		sp.getInt("edittimeout", IBDMapLocation.DEFAULT_TIMEOUT);
	}

	@Override
	public void onStart() {
		if (locationClient != null) locationClient.start();
	}

	@Override
	public void onStop() {
		if (locationClient != null) locationClient.stop();
	}

}
