/*
 * Network callback for the add-friend request. It checks nothing itself: it casts the response to
 * a JsonObject and posts a runnable to the application handler that inspects it and updates the
 * fragment's buttons.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserGroupsFragmentMini$14 implements INetResponse {
	final UserGroupsFragmentMini fragment;

	UserGroupsFragmentMini$14(UserGroupsFragmentMini userGoupsFragment) {
		fragment = userGoupsFragment;
	}

	@Override
	public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
		final JsonObject jsonObject = (JsonObject) jsonValue;
		RenrenApplication.getHandler().post(new UserGroupsFragmentMini$14$1(this,iNetRequest,jsonObject));
	}
}
