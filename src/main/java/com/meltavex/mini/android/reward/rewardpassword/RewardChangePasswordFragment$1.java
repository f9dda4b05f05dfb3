/*
 * Keypad callback that edits the fragment's shared password string and refreshes the dots. Digits
 * are appended until six are held; the sixth shows the progress dialog and starts the secret
 * request. Clear empties the string, and delete drops its last character.
 */
package com.meltavex.mini.android.reward.rewardpassword;

import com.meltavex.mini.android.reward.rewardKeyboard.KeyboardUtil$OnkeyboardClickListener;

class RewardChangePasswordFragment$1 implements KeyboardUtil$OnkeyboardClickListener {
	private RewardChangePasswordFragment fragment;
	RewardChangePasswordFragment$1 (RewardChangePasswordFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public final void onNumberClick(final String num) {
		// Once six digits are held, further number clicks are ignored until clear, delete or a
		// reset empties the string.
		if (fragment.password.length() != 6) {
			if (fragment.password.length() < 6)
				fragment.password += num;
			fragment.updatePasswordDots(fragment.password);
			if (fragment.password.length() == 6) {
				try {
					fragment.showProgress();
					fragment.requestSecret(5);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			return;
		}
	}
	@Override
	public final void onClearClick() {
		fragment.password = "";
		fragment.updatePasswordDots(fragment.password);
	}
	@Override
	public final void onDeleteClick() {
		// Delete on an empty password does nothing.
		if (fragment.password.length() > 0) {
			fragment.password = fragment.password.substring(0, fragment.password.length() - 1);
			fragment.updatePasswordDots(fragment.password);
		}
	}
};
