/*
 * Posted runnable that applies an add-friend response to the fragment's buttons and shows a toast
 * with the outcome.
 */
package com.meltavex.mini.android.profile.oct;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;

class UserGroupsFragmentMini$14$1 implements Runnable {
	private UserGroupsFragmentMini$14 outer;
	private INetRequest request;
	private JsonObject response;

	UserGroupsFragmentMini$14$1(UserGroupsFragmentMini$14 outer,
			INetRequest request, JsonObject response) {
		this.outer = outer;
		this.request = request;
		this.response = response;
	}

	@Override
	public void run() {
		// On success the follow-action, chat and follow buttons are hidden, follow is disabled,
		// and the message button is shown.
		if (Methods.noError(request, response)) {
			Methods.showToast("添加好友请求已成功发送", false);
			outer.fragment.followActionButton.setVisibility(View.GONE);
			outer.fragment.chatButton.setVisibility(View.GONE);
			outer.fragment.followButton.setEnabled(false);
			outer.fragment.followButton.setVisibility(View.GONE);
			outer.fragment.messageButton.setVisibility(View.VISIBLE);

		} 
		else {
			// On failure follow is enabled again for another attempt. The server's error_msg is
			// shown only when error_code and a non-null error_msg are both present; otherwise a
			// generic "add failed" toast appears.
			outer.fragment.followButton.setEnabled(true);
			if (response.containsKey("error_code")
					&& response.containsKey("error_msg")
					&& response.getString("error_msg") != null) {
				Methods.showToast(response.getString("error_msg"), false);
			} else {
				Methods.showToast("添加失败", false);
			}
		}		
	}

}
