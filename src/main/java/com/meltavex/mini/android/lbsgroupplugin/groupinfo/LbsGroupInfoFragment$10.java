/*
 * Network response handler for a group request. On code 1 it sets defaultLoadType to 3 and posts a
 * database save of the group info. On any other code it posts a dialog showing the server summary.
 * Every path ends with exactly one setLoadingState(false) call.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

final class LbsGroupInfoFragment$10 implements INetResponse {
	final LbsGroupInfoFragment fragment;

	LbsGroupInfoFragment$10(LbsGroupInfoFragment lbsGroupInfoFragment) {
		this.fragment = lbsGroupInfoFragment;
	}

	@Override
	public final void onResponse(INetRequest paramiNetRequest,
			JsonValue response) {
		if ((response instanceof JsonObject)) {
			JsonObject jsonObject = (JsonObject) response;
			// When Methods.noError reports an error, nothing is shown here, and control falls
			// through to the final setLoadingState call.
			if (Methods.noError(paramiNetRequest, jsonObject)) {
				int code = (int) jsonObject.getNum("code");
				String summary = jsonObject.getString("summary");
				// Any other code shows "summary" in a dialog, clears loading and returns.
				if (code != 1) {
					this.fragment.runOnUiThread(new LbsGroupInfoFragment$10$1(this, summary));
					fragment.setLoadingState(false);
					return;
				}
				// The load type is set before the save is posted because LbsGroupInfoFragment$10$2
				// reads defaultLoadType when it runs.
				this.fragment.defaultLoadType = 3;
				DBEvent.post(new LbsGroupInfoFragment$10$2(this));
			}

		}

		fragment.setLoadingState(false);
	}
}
