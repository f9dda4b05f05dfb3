/*
 * Click listener that opens the "profile_minifeed" sub-page of the profile.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class UserFragment$36 implements View.OnClickListener {
	private UserFragment owner;

	UserFragment$36(UserFragment fragment) {
		owner = fragment;
	}

	public void onClick(View v) {
		owner.openProfileSubPage("profile_minifeed");
	}
}
