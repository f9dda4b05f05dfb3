/*
 * Mirrors a user's relation-status changes into the search adapter's item list, then refreshes the
 * list on the UI thread through SearchFriendAdapter$1$1. The context given at construction must be
 * an Activity, because it is cast to one to reach runOnUiThread.
 */
package com.meltavex.mini.android.friends.search;

import android.app.Activity;
import android.content.Context;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationSynchManager$IRelationChangedListener;

class SearchFriendAdapter$1 implements RelationSynchManager$IRelationChangedListener {
	final SearchFriendAdapter adapter;
	private Context context;

	SearchFriendAdapter$1(final SearchFriendAdapter adapter, final Context context) {
		this.adapter = adapter;
		this.context = context;
	}

	@Override
	public final void onRelationChanged(final long lng,
			final RelationStatus poValue, final RelationStatus relationStatus) {
		// A null or empty list has nothing to update, so the callback returns at once and posts no
		// refresh.
		if (this.adapter.friendItems == null || this.adapter.friendItems.size() <= 0) {
			return;
		}
		// Only the first item of this user still in the old status is updated
		for (final FriendItem friendItem : this.adapter.friendItems) {
			// An item is skipped unless its uid matches, its status equals the old status, and the
			// new status differs. For example, uid 7 going from SINGLE_WATCH to SINGLE_WATCH
			// changes nothing and posts no refresh.
			if (friendItem.uid != lng
					|| friendItem.relationStatus != poValue
					|| friendItem.relationStatus == relationStatus) {
				continue;
			}
			friendItem.relationStatus = relationStatus;
			((Activity) this.context).runOnUiThread(new SearchFriendAdapter$1$1(
					this));
			break;
		}
	}
}
