/*
 * Click listener that calls toggleFollow(0) on the fragment's menu helper.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class UserFragment$35 implements View.OnClickListener {
	private UserFragment owner;

	UserFragment$35(UserFragment fragment) {
		owner = fragment;
	}

	public void onClick(View v) {
		owner.menuHelper.toggleFollow(0);
	}
}
