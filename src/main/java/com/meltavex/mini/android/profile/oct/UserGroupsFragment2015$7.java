/*
 * Success callback for the show-complete-data query. It reads showOrNot and degreeInfo from the
 * response on the callback's own thread and passes both to a $7$1 runnable, which the fragment
 * posts to the UI thread.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

/**
 * 是否显示完整的资料
 */
class UserGroupsFragment2015$7 extends INetResponseWrapper {
	private UserGroupsFragment2015 fragment;

	UserGroupsFragment2015$7(UserGroupsFragment2015 fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onSuccessResponse(INetRequest request, JsonObject response) {
		new StringBuilder("getIsShowCompleteData: ").append(response.toJsonString());
		// Both values are extracted before posting, so the runnable holds only these two values
		// and not the response.
		boolean showOrNot = response.getBool("showOrNot");
		String degreeInfo = response.getString("degreeInfo");
		fragment.runOnUiThread(new UserGroupsFragment2015$7$1(this, showOrNot, degreeInfo));
	}

}
