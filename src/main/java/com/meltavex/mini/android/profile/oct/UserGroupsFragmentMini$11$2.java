/*
 * Runnable posted when the visitor request fails: it flags a refresh and rebuilds the visitor
 * flipper with a null list.
 */
package com.meltavex.mini.android.profile.oct;

class UserGroupsFragmentMini$11$2 implements Runnable {
	private UserGroupsFragmentMini$11 parent;

	UserGroupsFragmentMini$11$2(UserGroupsFragmentMini$11 parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.fragment.needsVisitorRefresh = true;
		parent.fragment.updateVisitorFlipper(null);
	}
}
