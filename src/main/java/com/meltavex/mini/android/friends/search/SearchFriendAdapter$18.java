/*
 * Response listener for a network request made from a row's button. It hands the raw request and
 * JSON to NetworkHandleFramework.dispatchResult with a SearchFriendAdapter$18$1 handler. The
 * adapter, item, user id and button are held as fields that the handler's runnables read to update
 * the row.
 */
package com.meltavex.mini.android.friends.search;

import android.widget.Button;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.NetworkHandleFramework;
import com.meltavex.mini.utils.json.JsonValue;

class SearchFriendAdapter$18 implements INetResponse {
	final SearchFriendAdapter adapter;
	final Button button;
	final FriendItem item;
	final long userId;

	SearchFriendAdapter$18(final SearchFriendAdapter adapter,
			final FriendItem item, final long userId, final Button button) {
		this.adapter = adapter;
		this.item = item;
		this.userId = userId;
		this.button = button;
	}

	@Override
	public final void onResponse(final INetRequest inetRequest,
			final JsonValue jsonValue) {
		NetworkHandleFramework.dispatchResult(inetRequest, jsonValue,
				new SearchFriendAdapter$18$1(this));
	}
}
