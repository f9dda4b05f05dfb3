/*
 * Response callback for the VIP info request that passes the request and the response to a $2$1
 * runnable on the manager's activity UI thread.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserGroupsFragment2015$VipManager$2 implements INetResponse {
	private UserGroupsFragment2015$VipManager manager;


	UserGroupsFragment2015$VipManager$2(UserGroupsFragment2015$VipManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onResponse(INetRequest request, JsonValue response) {
		JsonObject jsonObject = (JsonObject)response;
		// activity is cleared when its owner activity is destroyed, so a response that arrives
		// after that is dropped instead of being posted.
		if(this.manager.activity == null) {
			return;
		}

		this.manager.activity.runOnUiThread(new UserGroupsFragment2015$VipManager$2$1(this, request, jsonObject));
	}
}
