package com.meltavex.mini.android.news;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RewardNewsFragment$2 implements INetResponse {
	final RewardNewsFragment fragment;
	final boolean loadMore;
	
	RewardNewsFragment$2(RewardNewsFragment fragment, boolean loadMore) {
		this.fragment = fragment;
		this.loadMore = loadMore;
	}

	@Override
	public final void onResponse(INetRequest request, JsonValue response) {
		Methods.logDebugMessage(null, "RewardNewsFragment", "return  response");
		// Only a JSON object without an error reaches ProcessRewardNewsHelper. A null, non-object
		// or error reply still falls through, so the list is told the request finished.
		if (response != null && response instanceof JsonObject) {
			JsonObject jo = (JsonObject) response;
			if (Methods.noError(request, jo)) {
				ProcessRewardNewsHelper h = ProcessRewardNewsHelper
						.getInstance();
				h.processRewardNews(jo,
						RenrenApplication.getContext(), loadMore);
			}
		}

		// List updates are posted with runOnUiThread.
		fragment.runOnUiThread(new RewardNewsFragment$2$1(this));

	}
}
