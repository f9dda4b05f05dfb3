/*
 * Response callback for a notification fetch started by requestNews. A non-null JsonObject that
 * passes Methods.noError goes to ProcessUGCNewsHelper together with the isRefresh flag. After
 * that, the list update is always posted to the UI thread.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NotifyNewsFragment$2 implements INetResponse {
	final NotifyNewsFragment fragment;
	final boolean isRefresh;

	NotifyNewsFragment$2(NotifyNewsFragment fragment, boolean isRefresh) {
		this.fragment = fragment;
		this.isRefresh = isRefresh;
	}

	@Override
	public final void response(INetRequest request, JsonValue jv) {
		if (jv != null && jv instanceof JsonObject) {
			JsonObject jo = (JsonObject) jv;
			if (Methods.noError(request, jo)) {
				ProcessUGCNewsHelper.getInstance().processNotifyNews(jo,
						RenrenApplication.getContext(), isRefresh);
			}
		}
		// This runs for null, non-object and error responses too, so the list always leaves its
		// refresh or load-more state.
		fragment.runOnUiThread(new NotifyNewsFragment$2$1(this));
	}
}
