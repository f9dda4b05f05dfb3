package com.meltavex.mini.android.news;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ResidentHeartReceiver$1 implements INetResponse {
	private ResidentHeartReceiver receiver;

	ResidentHeartReceiver$1(ResidentHeartReceiver receiver) {
	}

	@Override
	public final void onResponse(INetRequest request, JsonValue response) {
		if ((response != null) && (response instanceof JsonObject)) {
			JsonObject jo = (JsonObject) response;
			// Only a JSON object holding message_count counts as success. Only then is the day
			// stamped; any other reply leaves the request due again.
			if ((jo != null) && (jo.containsKey("message_count"))) {
				Methods.logInfo("ResidentHeartReceiver", "调用成功");
				SettingManager.getInstance().setResidentHeartTime(System.currentTimeMillis());
			}
		}
	}
}
