/*
 * Handler for the second button of the error-2100 dialog: it empties the password and blanks the
 * dots, then opens a web page without a title bar in the fragment's activity, using the button's
 * own text as the page title.
 */
package com.meltavex.mini.android.reward.rewardpassword;

import android.view.View;

import com.meltavex.mini.android.webview.BaseWebViewFragment;

class RewardChangePasswordFragment$2$2$2 implements View.OnClickListener {
	private RewardChangePasswordFragment$2$2 outer;
	RewardChangePasswordFragment$2$2$2(RewardChangePasswordFragment$2$2 o) {
		outer = o;
	}
	@Override
	public void onClick(View v) {
		outer.response.fragment.password = "";
		outer.response.fragment.updatePasswordDots(outer.response.fragment.password);
		BaseWebViewFragment.openWithoutTitleBar(
				outer.response.fragment.getBaseActivity(), "忘记密码",
				"https://reward.example/paymentpassword/h5",
				true, false);
	}
}
