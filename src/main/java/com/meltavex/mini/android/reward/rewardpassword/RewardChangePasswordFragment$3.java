/*
 * Network callback for the nonce request, the first step after six digits are entered. On success
 * it stores the nonce on the fragment and at once calls submitPassword, which sends the encrypted
 * check. On failure it posts $3$1 to reset the entry.
 */
package com.meltavex.mini.android.reward.rewardpassword;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RewardChangePasswordFragment$3 implements INetResponse {
	final RewardChangePasswordFragment fragment;
	RewardChangePasswordFragment$3(RewardChangePasswordFragment in) {
		fragment=in;
	}
	@Override
	public final void response(INetRequest req, JsonValue res) {
		JsonObject resobj = (JsonObject) res;
		if (Methods.noError(req, resobj)) {
			// The nonce must be stored before submitPassword, which reads it.
			fragment.nonce = resobj.getString("nonce");
			try {
				// Called on the callback's own thread, not posted to the UI thread.
				fragment.submitPassword();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			fragment.runOnUiThread(new RewardChangePasswordFragment$3$1(this));
		}

	}
}
