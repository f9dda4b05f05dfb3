/*
 * Runnable whose run does nothing; the constructor ignores its fragment argument.
 */
package com.meltavex.mini.android.profile.oct;

class UserGroupsFragmentMini$13 implements Runnable {

	UserGroupsFragmentMini$13(UserGroupsFragmentMini userGoupsFragment) {
	}

	@Override
	public void run() {
	}
}
