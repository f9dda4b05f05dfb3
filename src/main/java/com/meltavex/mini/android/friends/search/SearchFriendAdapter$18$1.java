/*
 * Handles the parsed reply to the request tied to SearchFriendAdapter$18. It posts one of four
 * runnables onto the adapter's mHandler, so the button and list changes run on that handler's
 * thread.
 */
package com.meltavex.mini.android.friends.search;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.NetworkHandleFramework$INetworkHandler;
import com.meltavex.mini.utils.json.JsonObject;

class SearchFriendAdapter$18$1 implements NetworkHandleFramework$INetworkHandler {
	final SearchFriendAdapter$18 netResponse;

	SearchFriendAdapter$18$1(final SearchFriendAdapter$18 netResponse) {
		this.netResponse = netResponse;
	}

	@Override
	public final void onError(final int n, final String s) {
		this.netResponse.adapter.mHandler.post(new SearchFriendAdapter$18$1$4(
				this));
	}

	@Override
	public final void onFinally() {
	}

	@Override
	public final void onSuccess(final JsonObject jsonObject) {
		// Both fields are read before branching. For example, result 1 with successed 1 posts
		// $18$1$1, result 1 with successed 0 posts $18$1$2, and result 0 posts $18$1$3 whatever
		// successed holds.
		final long result = jsonObject.getNum("result");
		final long successed = jsonObject.getNum("successed");
		if (result == 1L) {
			if (successed == 1L) {
				this.netResponse.adapter.mHandler
						.post(new SearchFriendAdapter$18$1$1(this));
			} else {
				this.netResponse.adapter.mHandler
						.post(new SearchFriendAdapter$18$1$2(this));
			}
		} else {
			// This toast is shown here, before the runnable is posted, rather than inside the
			// runnable.
			Methods.showToast(2131756675, false);
			this.netResponse.adapter.mHandler.post(new SearchFriendAdapter$18$1$3(
					this));
		}
	}
}
