/*
 * Runs on the UI thread after the password check succeeds: it hides the progress dialog, then
 * opens RewardInputPasswordFragment with the returned secret under the "secret" key, or, if the
 * secret is null or empty, resets the password and the dots.
 */
package com.meltavex.mini.android.reward.rewardpassword;

import android.os.Bundle;
import android.text.TextUtils;

class RewardChangePasswordFragment$2$1 implements Runnable {
	private RewardChangePasswordFragment$2 outer;
	private String secret;
	RewardChangePasswordFragment$2$1(RewardChangePasswordFragment$2 o, String in) {
		outer = o;
		secret = in;
	}
	@Override
	public void run() {
		outer.fragment.hideProgress();
		if (!TextUtils.isEmpty(secret)) {
			Bundle extras = new Bundle();
			extras.putString("secret", secret);
			outer.fragment.getBaseActivity()
					.startFragment(
							RewardInputPasswordFragment.class,
							extras, null);
		} else {
			outer.fragment.password = "";
			outer.fragment.updatePasswordDots(outer.fragment.password);
		}
	}
}
