package com.meltavex.mini.android.loginfree;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class UploadPortraitFragment$8 implements INetResponse {

	private UploadPortraitFragment fragment;

	UploadPortraitFragment$8(UploadPortraitFragment uploadPortraitFragment) {
		fragment = uploadPortraitFragment;
	}

	/**
	 * Response for the custom portrait upload. It is handed to the UI thread because the handler
	 * may show a toast.
	 */
	@Override
	public final void onResponse(final INetRequest request, final JsonValue response) {
		fragment.runOnUiThread(new UploadPortraitFragment$8$1(this,
				response, request));
	}
}
