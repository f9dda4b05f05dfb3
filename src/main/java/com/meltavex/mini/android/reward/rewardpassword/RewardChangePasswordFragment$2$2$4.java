/*
 * Handler for the second button of the error-2103 dialog: it only resets the shared password to
 * empty and clears all six dots, with no navigation.
 */
package com.meltavex.mini.android.reward.rewardpassword;

import android.view.View;

class RewardChangePasswordFragment$2$2$4 implements View.OnClickListener {
	private RewardChangePasswordFragment$2$2 outer;
	RewardChangePasswordFragment$2$2$4(RewardChangePasswordFragment$2$2 o) {
		outer = o;
	}
	@Override
	public void onClick(View v) {
		outer.response.fragment.password = "";
		outer.response.fragment.updatePasswordDots(outer.response.fragment.password);
	}
}
