/*
 * Turns the report reply into a toast on the UI thread: result 1 posts ReportSuccessRunnable, and
 * any other result posts ReportFailRunnable. Replies that Methods.noError rejects, or that are not
 * JSON objects, show nothing.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class DetailResponseReport implements INetResponse {
	private BlogCommentFragment fragment;

	DetailResponseReport(BlogCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(INetRequest request, JsonValue response) {
		if (response instanceof JsonObject) {
			JsonObject json = (JsonObject) response;
			if (Methods.noError(request, json)) {
				long result = json.getNum("result");
				if (1L == result) {
					fragment.runOnUiThread(new ReportSuccessRunnable(
							DetailResponseReport.this));
				} else {
					fragment.runOnUiThread(new ReportFailRunnable(
							DetailResponseReport.this));
				}
			}
		}
	}
}
