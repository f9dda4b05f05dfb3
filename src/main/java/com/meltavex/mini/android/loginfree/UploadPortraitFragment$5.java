/*
 * Callback for the friend-list request started in createContentView; it hands the request and
 * response to UploadPortraitFragment$5$1, run through the fragment's runOnUiThread, where the
 * views are updated.
 */
package com.meltavex.mini.android.loginfree;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class UploadPortraitFragment$5 implements INetResponse {

	/**
	 * Package-visible so that the posted runnable can reach the fragment's views through this
	 * object.
	 */
	final UploadPortraitFragment fragment;

	UploadPortraitFragment$5(UploadPortraitFragment uploadPortraitFragment) {
		fragment = uploadPortraitFragment;
	}

	@Override
	public final void onResponse(final INetRequest request, final JsonValue response) {
		fragment.runOnUiThread(new UploadPortraitFragment$5$1(this, response,
				request));
	}
}
