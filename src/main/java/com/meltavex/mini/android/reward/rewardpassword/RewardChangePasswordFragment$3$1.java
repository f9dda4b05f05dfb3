/*
 * Runs on the UI thread when the nonce request fails: it resets the password, blanks the dots and
 * hides the progress dialog.
 */
package com.meltavex.mini.android.reward.rewardpassword;

class RewardChangePasswordFragment$3$1 implements Runnable {
	private RewardChangePasswordFragment$3 outer;
	RewardChangePasswordFragment$3$1(RewardChangePasswordFragment$3 o) {
		outer = o;
	}
	@Override
	public void run() {
		outer.fragment.password = "";
		outer.fragment.updatePasswordDots(outer.fragment.password);
		outer.fragment.hideProgress();
	}
}
