package com.meltavex.mini.android.profile.info;

import java.util.TimerTask;

/**
 * Posted to the main thread 200 ms after onCreate to bring up the keyboard.
 */
class EditProfileSearchFragment$2 extends TimerTask {
	private EditProfileSearchFragment fragment;

	EditProfileSearchFragment$2(EditProfileSearchFragment editProfileSearchFragment) {
		this.fragment = editProfileSearchFragment;
	}

	@Override
	public void run() {
		EditProfileSearchFragment.openKeyboard(this.fragment);
	}
}
