/*
 * Network callback for one gift page request. It remembers whether the request was a refresh, and
 * passes a success or an error to runnables on the host activity's UI thread, so that all view
 * updates happen there.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileSendPrivateGiftsFragment$2 extends INetResponseWrapper {
	/**
	 * Tells the success runnable whether to clear the existing gifts or append to them.
	 */
	final boolean mRefresh;
	final ProfileSendPrivateGiftsFragment mFragment;

	ProfileSendPrivateGiftsFragment$2(ProfileSendPrivateGiftsFragment fragment, boolean refresh) {
		super();
		mFragment = fragment;
		mRefresh = refresh;
	}

	@Override
	public final void onErrorResponse(INetRequest request, JsonValue value) {
		mFragment.getHostActivity().runOnUiThread(new ProfileSendPrivateGiftsFragment$2$2(this));
	}

	@Override
	public final void onSuccessResponse(INetRequest request, final JsonObject response) {
		mFragment.getHostActivity().runOnUiThread(new ProfileSendPrivateGiftsFragment$2$1(this, response));
	}
}
