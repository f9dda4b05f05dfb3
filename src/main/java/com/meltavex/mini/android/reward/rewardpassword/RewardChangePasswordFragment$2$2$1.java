/*
 * Handler for the first button of the error-2100 dialog: it empties the entered password and
 * blanks all six dots so entry starts again.
 */
package com.meltavex.mini.android.reward.rewardpassword;

import android.view.View;

class RewardChangePasswordFragment$2$2$1 implements View.OnClickListener {
	private RewardChangePasswordFragment$2$2 outer;
	RewardChangePasswordFragment$2$2$1(RewardChangePasswordFragment$2$2 o) {
		outer = o;
	}
	@Override
	public void onClick(View v) {
		outer.response.fragment.password = "";
		outer.response.fragment.updatePasswordDots(outer.response.fragment.password);
	}
}
