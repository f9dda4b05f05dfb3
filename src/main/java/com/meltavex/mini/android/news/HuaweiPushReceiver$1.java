/*
 * Response handler for the push-token registration sent from HuaweiPushReceiver.onToken. It only
 * logs the returned JSON on success or error and changes no state.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class HuaweiPushReceiver$1  extends INetResponseWrapper {
	HuaweiPushReceiver$1(HuaweiPushReceiver huaweiPushReceiver) {
		super();
	}

	private HuaweiPushReceiver receiver;

	@Override
	public final void onSuccessResponse(INetRequest req, JsonObject jo) {
		Methods.logInfo("Huawei onReceiveRegisterResult", "obj:"
				+ jo.toString());
	}

	@Override
	public final void onErrorResponse(final INetRequest request,
			final JsonValue jsonValue) {
		// Errors are logged under the same tag as successes and are told apart by the "obj:" and
		// "jval:" prefixes.
		Methods.logInfo("Huawei onReceiveRegisterResult", "jval:"
				+ jsonValue.toString());
	}
}
