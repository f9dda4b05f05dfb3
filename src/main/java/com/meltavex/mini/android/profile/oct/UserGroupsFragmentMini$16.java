/*
 * Network callback for the page info request. On success it stores is_fan in pageIndex, fans_count
 * (or -1) in scrollState and desc in sourceTag. It takes large_url when user_urls is present and
 * non-empty, then hands the view updates and albums_count to the fragment's runOnUiThread. On
 * failure nothing is updated or posted.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserGroupsFragmentMini$16 implements INetResponse {
	final UserGroupsFragmentMini fragment;

	UserGroupsFragmentMini$16(UserGroupsFragmentMini userGoupsFragment) {
		fragment = userGoupsFragment;
	}

	@Override
	public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
		final JsonObject jsonObject = (JsonObject) jsonValue;
		if (Methods.noError(iNetRequest, jsonObject)) {
			fragment.pageIndex = (int) jsonObject.getNum("is_fan");
			fragment.scrollState = (int) jsonObject.getNumOrDefault("fans_count", -1L);
			fragment.sourceTag = jsonObject.getString("desc");
			JsonObject tempJsonObject = jsonObject.getJsonObject("user_urls");
			// A user_urls object that serialises as {} leaves largeUrl unchanged.
			if (tempJsonObject != null && !tempJsonObject.toJsonString().equals("{}")) {
				fragment.profile.largeUrl = tempJsonObject.getString("large_url");
			}
			final int albumsCount = (int) jsonObject.getNum("albums_count");
			fragment.runOnUiThread(new UserGroupsFragmentMini$16$1(this,jsonObject,albumsCount));
		}
	}

	
}
