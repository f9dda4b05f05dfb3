/*
 * Runnable posted at the end of every LbsGroupInfoFragment$11 response. It tells coverListView
 * that the refresh is complete, clears the loading state, and makes the bottom bar visible if it
 * was gone.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.view.View;

final class LbsGroupInfoFragment$11$2 implements Runnable {
	private LbsGroupInfoFragment$11 outer;

	LbsGroupInfoFragment$11$2(LbsGroupInfoFragment$11 outer) {
		this.outer = outer;
	}

	public void run() {
		this.outer.fragment.coverListView.refreshComplete();
		this.outer.fragment.setLoadingState(false);

		if (this.outer.fragment.bottomBarLayout.getVisibility() == View.GONE)
			this.outer.fragment.bottomBarLayout.setVisibility(View.VISIBLE);
	}
}
