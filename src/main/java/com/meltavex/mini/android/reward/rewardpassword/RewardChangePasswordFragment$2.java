/*
 * Network callback for the password check. A response that Methods.noError accepts has its secret
 * read and handed to $2$1, and any other response goes to $2$2. Both are posted through
 * runOnUiThread because they touch dialogs and views.
 */
package com.meltavex.mini.android.reward.rewardpassword;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RewardChangePasswordFragment$2 implements INetResponse {
	final RewardChangePasswordFragment fragment;
	RewardChangePasswordFragment$2(RewardChangePasswordFragment in) {
		fragment=in;
	}
	@Override
	public final void response(INetRequest req, final JsonValue res) {
		// The cast assumes every response here is a JSON object.
		JsonObject resobj = (JsonObject) res;
		if (Methods.noError(req, resobj)) {
			final String secret = resobj.getString("secret");
			fragment.runOnUiThread(new RewardChangePasswordFragment$2$1(this, secret));
		} else {
			fragment.runOnUiThread(new RewardChangePasswordFragment$2$2(this, resobj));
		}

	}
};
