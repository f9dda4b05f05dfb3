/*
 * Network callback for the become-fan request. It casts the response to a JsonObject and posts a
 * runnable to the application handler, which checks the result and updates the fragment.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserGroupsFragmentMini$15 implements INetResponse {
	final UserGroupsFragmentMini fragment;

	UserGroupsFragmentMini$15(UserGroupsFragmentMini userGoupsFragment) {
		fragment = userGoupsFragment;
	}

	@Override
	public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
		final JsonObject jsonObject = (JsonObject) jsonValue;
		RenrenApplication.getHandler().post(new UserGroupsFragmentMini$15$1(this,iNetRequest,jsonObject));
	}
}
