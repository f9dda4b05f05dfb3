package com.meltavex.mini.android.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetResponse;

/**
 * 定时请求消息数的接收器.
 *
 */
public class ResidentHeartReceiver extends BroadcastReceiver {

	private String TAG;
	
	/**
	 * One handler serves every broadcast this receiver instance gets.
	 */
	private INetResponse responseHandler = new ResidentHeartReceiver$1(this);
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Methods.logInfo("ResidentHeartReceiver", ">>onReceive() fromId = " + AppConfig.getFromId());
		
		// 如果还没有 fromId，则尚未激活
		if (!Methods.hasFromId()) {
			return;
		}
		//与上次请求时间不在同一天的话就请求
		if(!Methods.isSameDay(System.currentTimeMillis(), SettingManager.getInstance().getResidentHeartTime())
				&& Variables.user_id > 0L
				&& !TextUtils.isEmpty(ServiceProvider.sessionKey)
				&& RenrenApplication.isLoggedIn()){
			// Runs at most once per day only when a call succeeds. The time is stamped only on a
			// successful response, so a failed call leaves the old day in place and the next
			// broadcast asks again.
			ServiceProvider.requestNewsCount(responseHandler,true);
		}
		
	}
}
