/*
 * Runnable that applies a become-fan response to the fragment's buttons, its profile state and its
 * detail menu helper.
 */
package com.meltavex.mini.android.profile.oct;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.profile.ProfileDetailMenuHelper;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;

class UserGroupsFragmentMini$15$1 implements Runnable {
	private UserGroupsFragmentMini$15 outer;
	private INetRequest request;
	private JsonObject response;

	UserGroupsFragmentMini$15$1(UserGroupsFragmentMini$15 outer,
			INetRequest iNetRequest, JsonObject jsonObject) {
		this.outer = outer;
		this.request = iNetRequest;
		this.response = jsonObject;
	}

	@Override
	public void run() {
		// When Methods.noError rejects the response nothing happens at all; among accepted
		// responses, only a result of 1 counts as success.
		if (Methods.noError(request, response)) {
			if (response.getNum("result") == 1) {
				// Success hides and disables follow-action, shows chat and sets profile.isFan. It
				// then pushes the updated profile into the menu helper, refreshes its adapter,
				// shows the success string and sends the become-fan broadcast.
				outer.fragment.followActionButton.setEnabled(false);
				outer.fragment.followActionButton.setVisibility(View.GONE);
				outer.fragment.chatButton.setVisibility(View.VISIBLE);
				outer.fragment.profile.isFan = true;
				// The menu helper is created lazily on both branches because its getString
				// supplies the toast text.
				if (outer.fragment.detailMenuHelper == null) {
					outer.fragment.detailMenuHelper = new ProfileDetailMenuHelper(
							outer.fragment.getHostActivity(), outer.fragment.profile,
							outer.fragment.isOwnProfile, outer.fragment);
				}
				outer.fragment.detailMenuHelper
						.updateProfile(outer.fragment.profile);
				outer.fragment.detailMenuHelper.adapter.notifyDataSetChanged();
				Methods.showToast(
						outer.fragment.detailMenuHelper
								.getString(R.string.profile_menu_becomefan_item_success),
						false);
				outer.fragment.detailMenuHelper.sendBecomeFanBroadcast();
			} else {
				// Any other result re-enables follow-action for another try and shows the failure
				// string.
				outer.fragment.followActionButton.setEnabled(true);
				if (outer.fragment.detailMenuHelper == null) {
					outer.fragment.detailMenuHelper = new ProfileDetailMenuHelper(
							outer.fragment.getHostActivity(), outer.fragment.profile,
							outer.fragment.isOwnProfile, outer.fragment);
				}
				Methods.showToast(
						outer.fragment.detailMenuHelper
								.getString(R.string.profile_menu_becomefan_item_fail),
						false);
			}
		}		
	}
}
