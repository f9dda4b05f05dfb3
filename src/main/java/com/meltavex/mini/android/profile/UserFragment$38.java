/*
 * Click listener that opens a chat through the owning fragment.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class UserFragment$38 implements View.OnClickListener {
	private UserFragment owner;

	UserFragment$38(UserFragment fragment) {
		owner = fragment;
	}

	public void onClick(View v) {
		owner.openChat();
	}
}
