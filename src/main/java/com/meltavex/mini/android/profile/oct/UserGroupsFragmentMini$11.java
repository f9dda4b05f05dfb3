/*
 * Network callback for the visitor request. On success it reads count and parses the visitor list
 * through the fragment. It then posts the flipper update to the application handler and saves the
 * raw JSON in the profile-visitor cache under the fragment's userId. On failure it posts the
 * fallback runnable, which rebuilds the flipper with no list.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

class UserGroupsFragmentMini$11 implements INetResponse {
	final UserGroupsFragmentMini fragment;

	UserGroupsFragmentMini$11(UserGroupsFragmentMini userGoupsFragment) {
		fragment = userGoupsFragment;
	}

	@Override
	public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
		JsonObject jsonObject = (JsonObject) jsonValue;
		if (Methods.noError(iNetRequest, jsonObject)) {
			final int count = (int) jsonObject.getNum("count");
			final ArrayList list = fragment.parseVisitors(jsonObject);
			RenrenApplication.getHandler().post(new UserGroupsFragmentMini$11$1(this,list,count));
			JasonFileUtil.saveCache(
					JasonFileUtil$JASONCACHETYPE.PROFILE_VISITOR,
					String.valueOf(fragment.userId), jsonObject);
		} else {
			RenrenApplication.getHandler().post(new UserGroupsFragmentMini$11$2(this));
		}
	}
}
