package com.meltavex.mini.android.news;

import com.meltavex.mini.android.utils.Methods;

class RewardNewsFragment$2$1 implements Runnable {
	private RewardNewsFragment$2 callback;

	RewardNewsFragment$2$1(RewardNewsFragment$2 callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
				Methods.logDebugMessage(null, "RewardNewsFragment", "isLoadMore = "
						+ callback.loadMore);
				Methods.logDebugMessage(null, "RewardNewsFragment", "hasMore = "
						+ RewardNewsFragment.hasMore);
				//一定要全部刷新完成
				callback.fragment.listView.refreshComplete();
				// refreshComplete runs after every response. notifyLoadMoreComplete runs only for
				// load-more requests.
				if(callback.loadMore){
					callback.fragment.listView.notifyLoadMoreComplete();
				}
				// The footer follows the static hasMore, which this callback never changes.
				if (RewardNewsFragment.hasMore) {
					callback.fragment.listView.setShowFooter();

				} else {
					callback.fragment.listView.setHideFooter();
				}
			}
}
