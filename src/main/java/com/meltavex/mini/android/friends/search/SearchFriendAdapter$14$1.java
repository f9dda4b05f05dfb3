/*
 * Callback for the relation change started by SearchFriendAdapter$14. On success it stores the
 * returned status in the clicked item, then posts SearchFriendAdapter$14$1$1 to the activity's UI
 * thread, which reads that field. On failure nothing changes.
 */
package com.meltavex.mini.android.friends.search;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonObject;

class SearchFriendAdapter$14$1 implements IRelationCallback {
	final SearchFriendAdapter$14 clickListener;

	SearchFriendAdapter$14$1(final SearchFriendAdapter$14 clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onRelationResult(final boolean b,
			final RelationStatus mParamsRoomInfo, final JsonObject jsonObject) {
		if (b) {
			this.clickListener.item.relationStatus = mParamsRoomInfo;
			this.clickListener.activity
					.runOnUiThread(new SearchFriendAdapter$14$1$1(
							this));
		}
	}
}
