/*
 * Applies a successful feed page on the UI thread. It marks the feed as viewable, moves pageIndex
 * forward, appends the built items to the existing list and pushes the list to the adapter. It
 * also picks the empty or hidden state and ends the load and refresh animations.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

class UserFragment$33$2 implements Runnable {
	private UserFragment$33 owner;
	private JsonObject jsonObject;
	private JsonArray feedArray;
	private boolean hasMore;

	UserFragment$33$2(UserFragment$33 o, JsonObject jsonObject,
			JsonArray feedArray, boolean hasMore) {
		owner = o;
		this.jsonObject = jsonObject;
		this.feedArray = feedArray;
		this.hasMore = hasMore;
	}

	public void run() {
		owner.owner.hideLoadingView();
		owner.owner.canViewFeed = true;
		owner.owner.onFeedLoadSuccess();
		// The index moves forward before the items are added, so the next request asks for the
		// following page.
		owner.owner.pageIndex++;
		// The cached JSON is this response only, not the whole list built up over several pages.
		if (owner.owner.isOwnProfile) {
			/* cache feed data */
      		 JasonFileUtil.saveCache(JasonFileUtil$JASONCACHETYPE.PROFILE_FEED,
      				String.valueOf(owner.owner.profileModel.uid),jsonObject);
		}
		// Items are appended rather than replaced, so a refresh relies on feedItems being cleared
		// before the request.
		owner.owner.feedItems.addAll(owner.owner.buildFeedList(feedArray));
		owner.owner.setHasMore(hasMore);
		if (owner.owner.feedAdapter != null) {
			owner.owner.feedAdapter
					.setData(owner.owner.feedItems);
			if (owner.owner.feedItems.size() == 0) {
				owner.owner.emptyView
						.applyState(ProfileEmptyView.EmptyType.EMPTY,
								ProfileEmptyView.EmptySubType.FEED_EMPTY);
			} else {
				owner.owner.emptyView
						.setState(ProfileEmptyView.EmptyType.HIDE);
			}
		}
		// The flag is read before it is reset, so the keyboard is hidden only after a refresh and
		// only while the fragment is not paused.
		boolean wasRefreshing = owner.owner.isRefreshing;
		owner.owner.isRefreshing = false;
		owner.owner.onLoadFinished();
		if (owner.owner.listView != null) {
			owner.owner.listView.onLoadMoreComplete();
			owner.owner.listView.cancelRefreshAnimation();
			if (!owner.owner.isPaused
					&& wasRefreshing)
				Methods.hideSoftInput();
		}
	}
}
