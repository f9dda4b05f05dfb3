/*
 * Listener on the title bar's center view. It hides the keyboard and pops the fragment without
 * sending the edited name.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileNameChangeFragment$6 implements
		View.OnClickListener {
	private ProfileNameChangeFragment fragment;

	ProfileNameChangeFragment$6(
			ProfileNameChangeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.hideKeyboard();
		this.fragment.getBaseActivity().popFragment();
	}
}
