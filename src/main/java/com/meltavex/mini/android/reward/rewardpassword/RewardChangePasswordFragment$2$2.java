/*
 * Runs on the UI thread when the password check returns an error: it hides the progress dialog,
 * reads error_msg and error_code from the response, and picks how to show them. Codes 2100 and
 * 2103 each get a two-button tip dialog wired to the $2$2$N listeners. Any other code shows a
 * toast and resets the password and dots at once.
 */
package com.meltavex.mini.android.reward.rewardpassword;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RewardDialogUtils;
import com.meltavex.mini.utils.json.JsonObject;

class RewardChangePasswordFragment$2$2 implements Runnable {
	final RewardChangePasswordFragment$2 response;
	private JsonObject errorObject;
	RewardChangePasswordFragment$2$2(RewardChangePasswordFragment$2 o, JsonObject object) {
		response =o;
		errorObject = object;
	}
	@Override
	public void run() {
		response.fragment.hideProgress();
		String errorMsg = errorObject.getString("error_msg");
		long errorCode = errorObject.getLong("error_code");
		// For 2100 and 2103 the entered password stays in place until one of the dialog buttons
		// resets it.
		if (errorCode == 2100) {
			RewardDialogUtils.showTipDialog(response.fragment.getBaseActivity(), errorMsg,
					true, "重新输入",
					new RewardChangePasswordFragment$2$2$1(this), true, true, "忘记密码",
					new RewardChangePasswordFragment$2$2$2(this), false);
		} else if (errorCode == 2103) {
			RewardDialogUtils.showTipDialog(response.fragment.getBaseActivity(), errorMsg,
					true, "忘记密码",
					new RewardChangePasswordFragment$2$2$3(this), true, true, "稍后重试",
					new RewardChangePasswordFragment$2$2$4(this), false);
		} else {
			Methods.showToast(errorMsg, false);
			response.fragment.password = "";
			response.fragment.updatePasswordDots(response.fragment.password);
		}
	}
}
