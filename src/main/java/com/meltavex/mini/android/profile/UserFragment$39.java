/*
 * Click listener that opens the "profile_gossip" sub-page of the profile.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class UserFragment$39 implements View.OnClickListener {
	private UserFragment owner;

	UserFragment$39(UserFragment fragment) {
		owner = fragment;
	}

	public void onClick(View v) {
		owner.openProfileSubPage("profile_gossip");
	}
}
