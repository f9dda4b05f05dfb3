/*
 * Runs on the UI thread after a notification request returns. It ends the pull-down state, ends
 * load-more when the request used isRefresh true, and shows the footer only when hasData is set.
 */
package com.meltavex.mini.android.news;

class NotifyNewsFragment$2$1 implements Runnable {
	private NotifyNewsFragment$2 owner;

	NotifyNewsFragment$2$1(NotifyNewsFragment$2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.fragment.listView.refreshComplete();
		if (owner.isRefresh) {
			owner.fragment.listView.notifyLoadMoreComplete();
		}
		if (NotifyNewsFragment.hasData) {
			owner.fragment.listView.setShowFooter();
		} else {
			owner.fragment.listView.setHideFooter();
		}
	}
}
