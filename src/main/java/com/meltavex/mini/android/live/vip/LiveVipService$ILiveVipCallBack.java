/*
 * Callback through which purchaseGood reports the parsed order-check result.
 */
package com.meltavex.mini.android.live.vip;

public interface LiveVipService$ILiveVipCallBack{
		void onCheckResult(VipCheckInfo checkInfo);
	}
