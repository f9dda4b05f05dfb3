/*
 * UI-thread handler for the default-portrait upload response. It logs the raw response, logs
 * success when "result" equals 1, and on a response that is not ok shows the server's error_msg as
 * a toast. Non-object responses are ignored.
 */
package com.meltavex.mini.android.loginfree;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UploadPortraitFragment$7$1 implements Runnable {
	private JsonValue jsonValue;
	private INetRequest iNetRequest;

	UploadPortraitFragment$7$1(UploadPortraitFragment$7 uploadPortraitFragment$7,
			JsonValue jsonValue, INetRequest iNetRequest) {
		this.jsonValue = jsonValue;
		this.iNetRequest = iNetRequest;
	}

	@Override
	public void run() {
		if (jsonValue instanceof JsonObject) {
			final JsonObject jsonObject = (JsonObject) jsonValue;
			Methods.log(this, "tag",
					"<----response UploadPortraitFragment " +
							"headPhotoResponse obj = "
					+ jsonValue);
			if (Methods
					.isResponseOk(iNetRequest, jsonObject)) {
				long resultCode = jsonObject
						.getNum("result");
				// An ok response whose result is anything other than 1 is neither logged nor
				// shown.
				if (resultCode == 1) {
					Methods.log(this, "tag",
							"给用户默认上传头像成功");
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
