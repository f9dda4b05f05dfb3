/*
 * Handles a failed feed load on the UI thread. It turns off the loading view and infinite paging,
 * and sets the empty view to a no-permission or network-error state only when no feed items are
 * shown yet.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class UserFragment$33$1 implements Runnable {
	private UserFragment$33 owner;
	private JsonObject jsonObject;

	UserFragment$33$1(UserFragment$33 o, JsonObject jsonObject) {
		owner = o;
		this.jsonObject = jsonObject;
	}

	public void run() {
		owner.owner.hideLoadingView();
		// friendVisible holds the negation of checkPermission; when it is true, feed viewing is
		// turned off below.
		boolean friendVisible = !ServiceProvider.checkPermission(jsonObject);
		boolean net_problem = Methods.checkNetError(jsonObject);
		if (owner.owner.feedAdapter != null) {
			owner.owner.feedAdapter.notifyDataSetChanged();
		}
		if (friendVisible) {
			owner.owner.canViewFeed = false;
			if (owner.owner.feedItems != null && owner.owner.feedItems.size() == 0) {
				owner.owner.emptyView
						.setState(ProfileEmptyView.EmptyType.NOPERMISSION);
			}
		}
		// This check comes after the permission check, so when both apply to an empty list,
		// NETERROR is the state that remains.
		if (net_problem) {
			if (owner.owner.feedItems != null && owner.owner.feedItems.size() == 0) {
				owner.owner.emptyView
						.setState(ProfileEmptyView.EmptyType.NETERROR);
			}
		}
		if (owner.owner.listView != null) {
			owner.owner.listView.cancelRefreshAnimation();
		}
		owner.owner.onLoadFinished();
		// Passing false stops further page loads after a failure.
		owner.owner.setHasMore(false);
	}
}
