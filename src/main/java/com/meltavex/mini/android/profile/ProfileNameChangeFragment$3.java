/*
 * Timer task that calls showKeyboard 200 ms after the view is created; it runs on the Timer's own
 * thread.
 */
package com.meltavex.mini.android.profile;

import java.util.TimerTask;

class ProfileNameChangeFragment$3 extends TimerTask {
	private ProfileNameChangeFragment fragment;

	ProfileNameChangeFragment$3(ProfileNameChangeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		this.fragment.showKeyboard();
	}
}
