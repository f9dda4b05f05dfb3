/*
 * Contract that BDMapLocationImpl implements: option setup, a one-shot locate that reports to a
 * status listener, timeout persistence, and starting or stopping the client. The fields are
 * implicitly final constants, and onCreate uses DEFAULT_TIMEOUT when no timeout is stored.
 */
package com.meltavex.mini.android.lbs.baidu.location;

public interface IBDMapLocation {

	public static int DEFAULT_TIMEOUT = 20;

	public static int DEFAULT_INTERVAL = 20;

	public void configureOption();

	public void startLocate(BDMapLocationImpl$LocateStatusListener listener);

	public void setNotifyEnabled(boolean enabled);

	public void setAddressEnabled(boolean enabled);

	public void saveTimeout(int timeout);

	public void configureFlags(boolean newNeedAddress, boolean newPoiEnabled);

	public void onStart();

	public void onStop();

}
