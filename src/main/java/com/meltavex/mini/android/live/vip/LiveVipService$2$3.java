/*
 * Payment listener for purchase type 1. It logs the pay type and on success queues the order
 * check. It does not close the progress dialog itself, leaving that to the delayed task posted in
 * LiveVipService$2.
 */
package com.meltavex.mini.android.live.vip;

import com.meltavex.android.common.pay.IPayListener;
import com.meltavex.mini.android.utils.Methods;

class LiveVipService$2$3 implements IPayListener{
	final int orderId;
	final LiveVipService$2 responseHandler;
	final String ticket;

	LiveVipService$2$3(LiveVipService$2 responseHandler, int orderId, String ticket){
		this.responseHandler = responseHandler;
		this.orderId = orderId;
		this.ticket = ticket;
	}

	@Override
	public final void onPayFinished(boolean isSuccess, String message, int payType) {
		LiveVipService.logPayType(payType);

		if (isSuccess) {
			responseHandler.activity.runOnUiThread(new LiveVipService$2$3$1(this));
		} else if(message != null && !message.contains("resultStatus={6001}")){
			Methods.showToast(message, false);
		}
	}
}
