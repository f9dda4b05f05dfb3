/*
 * Click listener that calls follow() on the fragment's menu helper.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class UserFragment$40 implements View.OnClickListener {
	private UserFragment owner;

	UserFragment$40(UserFragment fragment) {
		owner = fragment;
	}

	public void onClick(View v) {
		owner.menuHelper.follow();
	}
}
