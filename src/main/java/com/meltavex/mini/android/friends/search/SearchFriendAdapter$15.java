/*
 * Click handler with an empty onClick, so a view given this handler does nothing when clicked.
 */
package com.meltavex.mini.android.friends.search;

import android.view.View;

class SearchFriendAdapter$15 implements View.OnClickListener {
	private SearchFriendAdapter adapter;

	SearchFriendAdapter$15(final SearchFriendAdapter adapter) {
	}

	@Override
	public void onClick(final View view) {
	}
}
