/*
 * Broadcast receiver bound to one UserGroupsFragmentMini; any broadcast it receives makes that
 * fragment request its own profile again.
 */
package com.meltavex.mini.android.profile.oct;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UserGroupsFragmentMini$1 extends BroadcastReceiver {

	private UserGroupsFragmentMini fragment;

	UserGroupsFragmentMini$1(UserGroupsFragmentMini userGoupsFragment) {
		fragment = userGoupsFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.requestOwnProfile();
	}
}
