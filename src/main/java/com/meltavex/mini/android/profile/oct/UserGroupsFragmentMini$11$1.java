/*
 * Runnable posted after a successful visitor fetch: it flags a visitor refresh, rebuilds the
 * visitor flipper from the parsed list and sets the flipper title.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.profile.Profile2015Util;

import java.util.ArrayList;

class UserGroupsFragmentMini$11$1 implements Runnable {
	private UserGroupsFragmentMini$11 parent;
	private ArrayList list;
	private int count;

	UserGroupsFragmentMini$11$1(UserGroupsFragmentMini$11 parent,
			ArrayList list, int count) {
		this.parent = parent;
		this.list = list;
		this.count = count;
	}

	@Override
	public void run() {
		parent.fragment.needsVisitorRefresh = true;
		parent.fragment.updateVisitorFlipper(list);

		// A count of 0 or less leaves profile.visitorCount untouched and drops the number from the
		// title.
		if (count > 0) {
			parent.fragment.profile.visitorCount = count;
			parent.fragment.flipperTitle.setText("最近来访("
					+ Profile2015Util.formatCount(count) + ")");
		} else {
			parent.fragment.flipperTitle.setText("最近来访");
		}
	}
}
