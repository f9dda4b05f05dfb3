/*
 * Handles the create-order reply for purchaseGood. It first schedules a 3-second fallback
 * dismissal of the progress dialog. On a valid reply it reads the product id, count, extra data,
 * ticket and order id, then starts payment through PayService with the listener and descriptor
 * that match the good's purchase type. That listener later triggers the order check, whose result
 * reaches callBack. Failed replies are split into general and other errors, each logged under its
 * own OpLog action.
 */
package com.meltavex.mini.android.live.vip;

import android.app.Activity;

import com.meltavex.android.common.pay.IPayDescriptor;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.pay.PayService;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class LiveVipService$2 implements INetResponse {
	
	/**
	 * activity, progressDialog, requestFlag and callBack are package-visible so the pay listeners
	 * and their check tasks can reach them through this object.
	 */
	final Activity activity;
	final RenrenConceptProgressDialog  progressDialog;
	private LiveVipGood vipGood;
	final int requestFlag;
	final LiveVipService$ILiveVipCallBack callBack;
	
	LiveVipService$2(Activity activity, RenrenConceptProgressDialog progressDialog, LiveVipGood good, LiveVipService$ILiveVipCallBack callBack, int requestFlag){
		this.activity = activity;
		this.progressDialog = progressDialog;
		this.vipGood = good;
		this.callBack = callBack;
		this.requestFlag = requestFlag;
	}
	
    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
    	
		/**
    	 *  操作时间超过3秒之后, loading框渐无，防止超时的操作
    	 */
    	RenrenApplication.getApplicationHandler().postDelayed(new LiveVipService$2$1(this), 3 * 1000);

        // The cast assumes the reply is a JsonObject; any other JsonValue throws
        // ClassCastException.
        JsonObject object = (JsonObject) response;
        
        if (Methods.noError(request, object)) {
            // The product id is turned into a String for startPay, and the order id is narrowed to
            // int for the later check request.
            long rrPayProductId = object.getNum("rrPayProductId");
            int productCount = (int) object.getNum("productCount");
            String extra = object.getString("extra");
            final String ticket = object.getString("ticket");
            final int orderId = (int) object.getNum("vipOrderId");

            // Only purchase types 2 and 1 start a payment. Any other type starts nothing, and the
            // progress dialog is then closed only by the delayed task.
            if (vipGood.purchaseType  == 2) {// 微信支付
            	// Type 2 uses descriptor index 1 and type 1 uses index 0, so these indices depend
            	// on the order of PayService.getPayDescriptors().
            	PayService.startPay(
            			activity,
            			rrPayProductId + "",
            			productCount,
            			extra,
            			new LiveVipService$2$2(this, orderId, ticket),
            			PayService.getPayDescriptors().get(1),
            			ticket, 2);
            } else if (vipGood.purchaseType  == 1) {// 支付宝支付
            	PayService.startPay(
            			activity,
            			rrPayProductId + "",
            			productCount,
            			extra,
            			new LiveVipService$2$3(this, orderId, ticket),
            			PayService.getPayDescriptors().get(0),
            			ticket, 2);
            }
        } else if (Methods.isGeneralError(object)) {
        	// A general error shows the network-error toast and logs action "1". Any other failure
        	// only logs action "2", with no toast.
        	Methods.showToastByNetworkError();
            OpLog.forKey("Hm").setCategory("Fc").setAction("1").submit();
            Methods.logInfo("LiveVipService", "MCS创建网络订单错误");
        } else {
        	OpLog.forKey("Hm").setCategory("Fc").setAction("2").submit();
        	Methods.logInfo("LiveVipService", "MCS创建订单系统服务出错");
        }
    }
}
