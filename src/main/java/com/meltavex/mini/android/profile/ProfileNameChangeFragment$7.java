/*
 * Network callback for the name-update request that submitName sends. A null response is ignored;
 * any other response is first passed to Methods.noError. Only when error_code is 16 does it do the
 * following: show error_msg as a toast, store newName in Variables.user_name, and send a sticky
 * profile-info broadcast. It then hands newName back under the changeName extra and commits log
 * entries, adding one more when the screen came from the guide.
 */
package com.meltavex.mini.android.profile;

import android.content.Intent;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileNameChangeFragment$7 implements INetResponse {
	private ProfileNameChangeFragment fragment;

	ProfileNameChangeFragment$7(
			ProfileNameChangeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
		JsonObject response = (JsonObject) jsonValue;
		if (response == null) {
			return;
		}
		Methods.noError(iNetRequest, response);
		int errorCode = (int) response.getLong("error_code");
		String errorMsg = response.getString("error_msg");
		// Any other error_code changes nothing here, and this callback never pops the screen.
		if (errorCode == 16) {
			Methods.showToast(errorMsg, true);
			Variables.user_name = this.fragment.newName;
			Intent intent = new Intent(
					"com.meltavex.android.mobile.profile.info.data");
			this.fragment.getBaseActivity().sendStickyBroadcast(intent);

			Intent data = new Intent();
			data.putExtra("changeName", this.fragment.newName);

			this.fragment.getBaseActivity().setFragmentResult(-1, data);
			OpLog.forKey("Hb").commit();
			if (this.fragment.isFromGuide) {
				OpLog.forKey("Zo").addExtra("Ba").commit();
			}
		}
	}
}
