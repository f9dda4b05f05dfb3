package com.meltavex.mini.android.profile.oct;

class UserGroupsFragmentMini$11$2 implements Runnable {
	private UserGroupsFragmentMini$11 parent;

	UserGroupsFragmentMini$11$2(UserGroupsFragmentMini$11 parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		UserGroupsFragmentMini.access$3100(parent.fragment, true);
		parent.fragment.updateVisitorFlipper(null);
	}
}
