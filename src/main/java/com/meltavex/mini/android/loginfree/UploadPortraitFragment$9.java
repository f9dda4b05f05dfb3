/*
 * Callback for the album upload sent alongside a custom portrait; it passes only the response, not
 * the request, to UploadPortraitFragment$9$1 through runOnUiThread.
 */
package com.meltavex.mini.android.loginfree;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class UploadPortraitFragment$9 implements INetResponse {
	private UploadPortraitFragment fragment;

	UploadPortraitFragment$9(UploadPortraitFragment uploadPortraitFragment) {
		fragment = uploadPortraitFragment;
	}

	@Override
	public final void onResponse(final INetRequest request, final JsonValue response) {
		fragment.runOnUiThread(new UploadPortraitFragment$9$1(this,
				response));
	}
}
