/*
 * Click handler on a row's relation view that asks RelationUtils to change the relation with the
 * row's user, passing the adapter's search word. The item, activity and view are kept as fields so
 * that SearchFriendAdapter$14$1 and its runnable can update them when the result arrives.
 */
package com.meltavex.mini.android.friends.search;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.relation.RelationUtils;

class SearchFriendAdapter$14 implements View.OnClickListener {
	final SearchFriendAdapter adapter;
	final TextView relationView;
	final Activity activity;
	final FriendItem item;

	SearchFriendAdapter$14(final SearchFriendAdapter adapter,
			final Activity activity, final FriendItem item, final TextView relationView) {
		this.adapter = adapter;
		this.activity = activity;
		this.item = item;
		this.relationView = relationView;
	}

	@Override
	public void onClick(final View view) {
		RelationUtils.changeRelation(this.activity, this.item.uid, false,
				new SearchFriendAdapter$14$1(this),
				this.adapter.searchWord);
	}
}
