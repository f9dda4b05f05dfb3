/*
 * Parses the sign-in info response the same way as the unguarded handler and adds the guard
 * listener. A successful reply with newRegisterInfo becomes a SignInInfo whose register day count
 * is cached in SettingManager, with needRefresh set outside the first-week window. An error reply
 * first shows the guard, if one was given, and then reaches onSignInInfoError with the raw
 * response.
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

class ISignInModelImpl$2 implements INetResponse {
	private ISignInModelImpl owner;
	private OnGetSignInInfoListener listener;
	private IEditGuardListener guardListener;

	ISignInModelImpl$2(ISignInModelImpl owner,
			OnGetSignInInfoListener listener,
			IEditGuardListener guardListener) {
		this.listener = listener;
		this.guardListener = guardListener;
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
			// A successful response without newRegisterInfo returns silently: neither the listener
			// nor the guard is called.
			if (registerInfo == null)
				return;
			SignInInfo info = new SignInInfo();
			registerInfo.getNum("registerTime");
			info.registerDays = ((int) registerInfo
					.getNum("registerDays"));
			info.signedToday = ((registerInfo.getNum("signToday") == 1L) ? true
					: false);
			SettingManager.getInstance().setRegisterDays(info.registerDays);
			info.signDays = ((int) registerInfo
					.getNum("signDays"));
			// e.g. registerDays 8 with signDays 2 and not signed gives true, because the register
			// day count is above 7.
			if ((info.signedToday)
					|| (info.registerDays > 7)
					|| (info.registerDays < 0)
					|| (info.signDays > 7)
					|| (info.signDays <= 0))
				info.needRefresh = true;
			this.listener.onSignInInfo(info);
			return;
		}
		// The guard is shown before the error callback and only when non-null, so the listener
		// sees the error after the guard has appeared.
		if (this.guardListener != null)
			this.guardListener.show();
		this.listener.onSignInInfoError(response);
	}
}
