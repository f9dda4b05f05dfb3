/*
 * Callback interface with a single no-argument method, accepted and stored by the adapter's
 * two-argument constructor.
 */
package com.meltavex.mini.android.live;

public interface LiveAggregateHotItemAdapter$IUnLoginClickHeadViewCallBack {
	public void onUnLoginHeadClick();
}
