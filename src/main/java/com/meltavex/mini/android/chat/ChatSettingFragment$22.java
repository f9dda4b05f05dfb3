/*
 * Network callback for adding the contact to the blocklist.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ChatSettingFragment$22 implements INetResponse {
	private ChatSettingFragment fragment;

	ChatSettingFragment$22(ChatSettingFragment p) {
		fragment = p;
	}

	@Override
	public final void response(INetRequest req, JsonValue object) {
		// The progress bar is hidden first, so it also goes away for a null or non-object reply,
		// which then returns without any change.
		fragment.dismissProgressBar();
		if (object != null) {
			if (!(object instanceof JsonObject)) {
				return;
			}
			JsonObject result = (JsonObject) object;
			if (ServiceProvider.isSuccess(result)) {
				String successMsg;
				if (Methods.noError(req, result)) {
					long local_result = result.getNum("result");
					// A result of 1 marks the contact as blacklisted and removes its session and
					// friend record locally. Any other result shows a different toast and leaves
					// inBlacklist unchanged.
					if (local_result == 1L) {
						Methods.showToast(
								fragment.getBaseActivity().getResources()
										.getString(2131756956), false);
						fragment.inBlacklist = true;
						ChatSettingFragment.deleteSessionAndFriend(fragment.activity,
								fragment.contact.userId);
					} else {
						successMsg = fragment.getBaseActivity().getResources()
								.getString(2131756955);
						Methods.showToast(successMsg, false);
					}
				} else {
					successMsg = result.getString("error_msg");
					Methods.showToast(successMsg, false);
				}
				// Every branch that passed isSuccess resets the toggle from inBlacklist. If the
				// add did not happen, the switch goes back to the stored state.
				ChatSettingFragment.showBlacklistStatus(fragment, fragment.inBlacklist);
			} else {
				// Replies rejected by isSuccess go to the activity's error handling, and the
				// toggle is not reset.
				fragment.getBaseActivity().handleResponseError(result);
			}
		}
	}
}
