/*
 * Success callback for the complete-data next-stage request: it posts a $6$1 runnable through the
 * fragment's runOnUiThread, so fromSource is written on the main thread. Error handling is
 * inherited from the wrapper.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

class UserGroupsFragment2015$6 extends INetResponseWrapper {
	final UserGroupsFragment2015 fragment;

	UserGroupsFragment2015$6(UserGroupsFragment2015 fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onSuccessResponse(INetRequest request, JsonObject response) {
		new StringBuilder("getCompleteDataNextStage: ").append(response.toJsonString());

		fragment.runOnUiThread(new UserGroupsFragment2015$6$1(this, response));

	}

}
