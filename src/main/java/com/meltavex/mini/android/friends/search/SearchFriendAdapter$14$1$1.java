/*
 * UI-thread step after a successful relation change: it redraws the relation view from the item's
 * new status and then rebinds the view's click handler. SINGLE_WATCH gets the adapter's
 * singleWatchListener and APPLY_WATCH gets its applyWatchListener. Any other status keeps the
 * handler already set.
 */
package com.meltavex.mini.android.friends.search;

import com.meltavex.mini.android.relation.RelationUtils;

class SearchFriendAdapter$14$1$1 implements Runnable {
	private SearchFriendAdapter$14$1 callback;

	SearchFriendAdapter$14$1$1(final SearchFriendAdapter$14$1 searchFriendAdapter$14$1) {
		this.callback = searchFriendAdapter$14$1;
	}

	@Override
	public void run() {
		RelationUtils.updateRelationView(this.callback.clickListener.relationView, this.callback.clickListener.item.relationStatus);
		switch (this.callback.clickListener.item.relationStatus) {
		case SINGLE_WATCH:
			this.callback.clickListener.relationView
					.setOnClickListener(this.callback.clickListener.adapter.singleWatchListener);
			break;
		case APPLY_WATCH:
			this.callback.clickListener.relationView
					.setOnClickListener(this.callback.clickListener.adapter.applyWatchListener);
			break;
		}
	}
}
