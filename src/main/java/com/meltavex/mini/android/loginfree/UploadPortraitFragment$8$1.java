/*
 * UI-thread handler for the custom-portrait upload response. It makes the same checks as the
 * default-upload handler, but a result of 1 shows the upload-successful string as a toast instead
 * of only logging it. A response that is not ok toasts the server's error_msg text; a non-object
 * response does nothing.
 */
package com.meltavex.mini.android.loginfree;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UploadPortraitFragment$8$1 implements Runnable {

	private JsonValue jsonValue;
	private INetRequest iNetRequest;

	UploadPortraitFragment$8$1(UploadPortraitFragment$8 uploadPortraitFragment$8, 
			JsonValue jsonValue, INetRequest iNetRequest) {
		this.jsonValue = jsonValue;
		this.iNetRequest = iNetRequest;
	}

	@Override
	public void run() {
		JsonValue response = jsonValue;
		if (response instanceof JsonObject) {
			final JsonObject jsonObject = (JsonObject) response;
			Methods.log(this, "tag",
					"<----response UploadPortraitFragment " +
							"headPhotoResponse obj = "
					+ jsonValue);
			if (Methods
					.isResponseOk(iNetRequest, jsonObject)) {
				long resultCode = jsonObject
						.getNum("result");
				if (resultCode == 1) {
					// The message text is read from the application context's resources, not from
					// the fragment.
					Methods.showToast(RenrenApplication.getContext()
							.getResources().getString(
									R.string.upload_headphoto_successful), false);
				}
			} else {
				jsonObject.getNum("error_code");
				Methods.showToast(
						jsonObject
								.getString("error_msg"),
								false);
			}

		}
	}
}
