/*
 * Callback for uploading the bundled default portrait; it forwards the request and response to
 * UploadPortraitFragment$7$1 through the fragment's runOnUiThread.
 */
package com.meltavex.mini.android.loginfree;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class UploadPortraitFragment$7 implements INetResponse {

	private UploadPortraitFragment fragment;

	UploadPortraitFragment$7(UploadPortraitFragment uploadPortraitFragment) {
		fragment = uploadPortraitFragment;
	}

	@Override
	public final void onResponse(final INetRequest request, final JsonValue response) {
		fragment.runOnUiThread(new UploadPortraitFragment$7$1(this,
				response, request));

	}
}
