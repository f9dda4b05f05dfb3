/*
 * Applies a profile response on the UI thread. A failed check only passes the response to
 * checkNetError. A successful one builds a new profile model on the first load, or fills the
 * existing model in place on later loads. It then sends message 3 to the fragment's handler, and
 * on the user's own profile it caches the JSON keyed by uid.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserFragment$30$1 implements Runnable {
	private UserFragment$30 owner;
	private JsonValue value;
	private INetRequest request;

	UserFragment$30$1(UserFragment$30 o, JsonValue value,
			INetRequest request) {
		owner = o;
		this.value = value;
		this.request = request;
	}

	public void run() {
		JsonObject jsonObject = (JsonObject) value;

		if (!Methods.checkResponse(request, jsonObject)) {
			Methods.checkNetError(jsonObject);
		} else {
			if (owner.owner.isFirstLoad) {
				owner.owner.profileModel = owner.owner.profileDataHelper
						.parseModelSimple(jsonObject);
			} else {
				// parseModel writes into the current profileModel, so that model must already
				// exist when isFirstLoad is false.
				owner.owner.profileDataHelper.parseModel(
						jsonObject, owner.owner.profileModel);
			}
			owner.owner.mHandler.sendEmptyMessage(3);
			if (owner.owner.isOwnProfile) {
				JasonFileUtil.saveCache(
						JasonFileUtil$JASONCACHETYPE.PROFILE_USER,
						String.valueOf(owner.owner.profileModel.uid),
						jsonObject);
			}
		}
	}
}
