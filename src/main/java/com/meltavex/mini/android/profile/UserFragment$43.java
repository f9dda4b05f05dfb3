/*
 * Click listener that sends message 9 to the fragment's handler.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class UserFragment$43 implements View.OnClickListener {
	private UserFragment owner;

	UserFragment$43(UserFragment fragment) {
		owner = fragment;
	}

	public void onClick(View v) {
		owner.mHandler.sendEmptyMessage(9);
	}
}
