/*
 * Payment listener for purchase type 2. It logs the pay type and closes the progress dialog. On
 * success it queues the order check on the activity's UI thread; on failure nothing further
 * happens.
 */
package com.meltavex.mini.android.live.vip;

import com.meltavex.android.common.pay.IPayListener;

class LiveVipService$2$2 implements IPayListener{
	
	/**
	 * orderId and ticket come from the create-order reply and are carried unchanged into the check
	 * request.
	 */
	final int orderId;
	final LiveVipService$2 responseHandler;
	final String ticket;
	
	LiveVipService$2$2(LiveVipService$2 responseHandler, int orderId, String ticket){
		this.responseHandler = responseHandler;
		this.orderId = orderId;
		this.ticket = ticket;
	}

	@Override
	public final void onPayFinished(boolean isSuccess, String message, int payType) {
		LiveVipService.logPayType(payType);
		if(responseHandler.progressDialog.isShowing()){
			responseHandler.progressDialog.dismiss();
		}
		
		if (isSuccess) {
			responseHandler.activity.runOnUiThread(new LiveVipService$2$2$1(this));
		}
	}
}
