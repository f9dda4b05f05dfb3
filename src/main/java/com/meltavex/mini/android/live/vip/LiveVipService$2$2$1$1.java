/*
 * Receives the successful reply to the order check that runs after a type-2 payment. It copies the
 * reply's "remark" and "xyGiftCount" fields into a new VipCheckInfo and hands that to the purchase
 * callback.
 */
package com.meltavex.mini.android.live.vip;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

class LiveVipService$2$2$1$1 extends INetResponseWrapper{
	
	private LiveVipService$2$2$1 parentTask;
			
	LiveVipService$2$2$1$1(LiveVipService$2$2$1 parentTask){
		this.parentTask = parentTask;
	}

	@Override
	public final void onSuccessResponse(INetRequest request, JsonObject response) {
		VipCheckInfo info = new VipCheckInfo();
		info.remark = response.getString("remark");
		info.xyGiftCount = response.getNum("xyGiftCount");
		// The callback given to purchaseGood may be null, and then the parsed result is simply
		// dropped.
		if(parentTask.payListener.responseHandler.callBack != null){
			parentTask.payListener.responseHandler.callBack.onCheckResult(info);
		}
	}
}
