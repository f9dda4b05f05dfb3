/*
 * Save button listener. It drops any click within one second of the previous click, then hides the
 * keyboard and calls submitName, which uses newName rather than the field text.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileNameChangeFragment$5 implements
		View.OnClickListener {
	private ProfileNameChangeFragment fragment;

	ProfileNameChangeFragment$5(
			ProfileNameChangeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!this.fragment.shouldProcessClick()) {
			return;
		}
		this.fragment.hideKeyboard();
		String text = this.fragment.nameEditText.getText().toString();
		this.fragment.submitName();
	}
}
