/*
 * Parses the sign-in info response into a SignInInfo and hands it to the listener, or passes the
 * raw response to onSignInInfoError when the server reports an error. On success it reads
 * newRegisterInfo and stores the register day count in SettingManager, which ISignInModelImpl
 * reads to decide whether to send later requests. It also sets needRefresh when the info falls
 * outside the first-week window.
 */
package com.meltavex.mini.android.newuser.model;

import com.meltavex.mini.android.newuser.bean.SignInInfo;
import com.meltavex.mini.android.newuser.listener.OnGetSignInInfoListener;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ISignInModelImpl$1 implements INetResponse {
	private ISignInModelImpl owner;
	private OnGetSignInInfoListener listener;

	ISignInModelImpl$1(ISignInModelImpl owner,
			OnGetSignInInfoListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResponse(INetRequest request,
			JsonValue value) {
		JsonObject response = (JsonObject) value;
		new StringBuilder("getSignInInfo: ").append(response
				.toJsonString());
		if (Methods.noError(request, response, false)) {
			JsonObject registerInfo = response
					.getJsonObject("newRegisterInfo");
			// A successful response without newRegisterInfo returns without calling either
			// listener method.
			if (registerInfo == null)
				return;
			SignInInfo info = new SignInInfo();
			registerInfo.getNum("registerTime");
			info.registerDays = ((int) registerInfo
					.getNum("registerDays"));
			// Only the exact value 1 counts as signed; 0 or any other number leaves signedToday
			// false.
			info.signedToday = ((registerInfo.getNum("signToday") == 1L) ? true
					: false);
			// The count is cached before the listener runs, so a request started from inside the
			// callback is gated on the new value.
			SettingManager.getInstance().setRegisterDays(info.registerDays);
			info.signDays = ((int) registerInfo
					.getNum("signDays"));
			// needRefresh is set when the user already signed today, register days fall outside
			// 0..7, or sign days fall outside 1..7; e.g. registerDays 3, signDays 0 and not signed
			// gives true because signDays is at most 0, otherwise it stays false.
			if ((info.signedToday)
					|| (info.registerDays > 7)
					|| (info.registerDays < 0)
					|| (info.signDays > 7)
					|| (info.signDays <= 0)) {
				info.needRefresh = true;
			}
			this.listener.onSignInInfo(info);
			return;
		}
		this.listener.onSignInInfoError(response);
	}
}
