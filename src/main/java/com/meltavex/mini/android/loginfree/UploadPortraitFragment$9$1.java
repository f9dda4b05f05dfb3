/*
 * Handles the response to the album photo upload that goes with a custom portrait. It only logs a
 * JsonObject response and takes no UI action, so the outcome of this upload is not shown to the
 * user.
 */
package com.meltavex.mini.android.loginfree;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UploadPortraitFragment$9$1 implements Runnable {
	private JsonValue jsonValue;

	UploadPortraitFragment$9$1(UploadPortraitFragment$9 uploadPortraitFragment$9,
			JsonValue jsonValue) {
		this.jsonValue = jsonValue;
	}

	@Override
	public void run() {
		JsonValue response = jsonValue;
		if (response instanceof JsonObject) {
			final JsonObject jsonObject = (JsonObject) response;
			Methods.log(this, "tag",
					"<----response UploadPortraitFragment " +
							"uploadPhoto obj = "
					+ jsonObject);
		}
	}
}
