/*
 * Click listener that empties the fragment's name field; the change then reaches the fragment's
 * text watcher like a typed edit.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileNameChangeFragment$1 implements
		View.OnClickListener {
	private ProfileNameChangeFragment fragment;

	ProfileNameChangeFragment$1(ProfileNameChangeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.nameEditText.setText("");
	}
}
