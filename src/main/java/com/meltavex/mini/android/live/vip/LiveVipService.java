/*
 * Entry points for buying a VIP good and showing the VIP dialog. purchaseGood checks the good,
 * shows a progress dialog and requests order creation. LiveVipService$2 then handles the reply and
 * starts payment, the pay listeners call logPayType and run the order check, and the check result
 * reaches the caller's callback. showVipDialog only configures and shows a LiveVipDialog.
 */
package com.meltavex.mini.android.live.vip;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.statisticsLog.OpLogItem$Builder;
import com.meltavex.mini.android.tokenmoney.TokenMoneyUtil;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.android.utils.Methods;

/** * VIP购买服务 */
public class LiveVipService {
	private static final String TAG = "LiveVipService";

	/**
	 *  购买VIP接口
	 * @param act
	 * @param good
	 * @param callBack
	 * @param requestFlag 随订单校验请求一起传给 ServiceProvider
	 */
	public static void purchaseGood(final Activity act, final LiveVipGood good,  final LiveVipService$ILiveVipCallBack callBack, final int requestFlag){
		// A null good returns silently, with no dialog, no request and no callback.
		if(good == null) return ;

		// 微信支付需要先安装微信客户端
		if(good.purchaseType == 2
				&& !TokenMoneyUtil.isWeChatAvailable(act)){
			Methods.showToast("暂未安装微信客户端，请先安装微信", true);
			return ;
		}

		// A new dialog is made for each call and handed to the response handler, which is
		// responsible for closing it.
		final RenrenConceptProgressDialog  progressDialog = new RenrenConceptProgressDialog(act);
		if (!progressDialog.isShowing()) {
			progressDialog.setMessage("处理中，请稍候...");
			progressDialog.show();
		}

		// Order creation is asynchronous. The progress dialog stays up until a pay listener or the
		// 3-second task in LiveVipService$2 closes it.
		ServiceProvider.createVipOrder(good.id, good.defaultType, good.purchaseType, "",
				new LiveVipService$2(act, progressDialog, good, callBack, requestFlag), false);

	}

	/**
	 * 显示VIP对话框
	 */
	public static void showVipDialog(Activity act , boolean isUpgradeQuiet, DialogInterface.OnDismissListener dismissListener, Bundle bundle) {
		// The bundle is passed on to LiveVipDialog.create together with the bottom dialog style.
		final LiveVipDialog dialog = LiveVipDialog.create(act, R.style.DialogStyleBottom,bundle);

		// Touches outside the dialog never close it. The dismiss listener is only set when one is
		// given, so a null leaves the dialog's default behaviour.
		dialog.setCanceledOnTouchOutside(false);
		if (dismissListener != null) {
			dialog.setOnDismissListener(dismissListener);
		}
		dialog.show();

	}

	/**
	 * Maps a pay type code to an OpLog entry under key "Hm". For example, 1002 gives category "Fa"
	 * with action "wx", and 1005 gives "Fc" with "3". Codes 1001, 1002, 1005 and 1006 share the
	 * submit at the end, 1007 submits inline, and any other code logs nothing.
	 */
	static void logPayType(int payType) {
		OpLogItem$Builder builder;
		String action;
		switch (payType) {
		case 1001:
			builder = OpLog.forKey("Hm").setCategory("Fa");
			action = "zfb";
			break;
		case 1002:
			builder = OpLog.forKey("Hm").setCategory("Fa");
			action = "wx";
			break;
		case 1005:
			builder = OpLog.forKey("Hm").setCategory("Fc");
			action = "3";
			break;
		case 1006:
			builder = OpLog.forKey("Hm").setCategory("Fc");
			action = "4";
			break;
		case 1007:
			OpLog.forKey("Hm").setCategory("Fc").setAction("5").submit();
			return;
		default:
			return;
		}
		builder.setAction(action).submit();
	}

}
