/*
 * Callbacks for one locate attempt; BDMapLocationImpl$1 calls only onLocateFailed and
 * onLocateSuccess.
 */
package com.meltavex.mini.android.lbs.baidu.location;

public interface BDMapLocationImpl$LocateStatusListener {

	public void onLocateStart();

	public void onLocateCancel();

	public void onLocateFailed(String result);

	public void onLocateSuccess(double lat, double lon);

}
