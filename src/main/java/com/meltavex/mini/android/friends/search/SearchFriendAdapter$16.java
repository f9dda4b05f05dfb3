/*
 * Click handler that only shows a fixed tip string resource through RelationUtils.showTip; it
 * reads no item or adapter state.
 */
package com.meltavex.mini.android.friends.search;

import android.view.View;

import com.meltavex.mini.android.relation.RelationUtils;

class SearchFriendAdapter$16 implements View.OnClickListener {
	private SearchFriendAdapter adapter;

	SearchFriendAdapter$16(final SearchFriendAdapter adapter) {
	}

	@Override
	public void onClick(final View view) {
		RelationUtils.showTip(2131756484);
	}
}
