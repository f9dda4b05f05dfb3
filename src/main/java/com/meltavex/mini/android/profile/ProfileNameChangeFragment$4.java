/*
 * Runnable posted to the application handler after the keyboard is shown; it moves the cursor to
 * the end of the field's current text.
 */
package com.meltavex.mini.android.profile;

class ProfileNameChangeFragment$4 implements Runnable {
	private ProfileNameChangeFragment fragment;

	ProfileNameChangeFragment$4(
			ProfileNameChangeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		this.fragment.nameEditText.setSelection(this.fragment.nameEditText
				.getText().toString().length());
	}
}
