/*
 * UI-thread handler for a withdrawal reply with an error. It hides the progress dialog, reads
 * error_msg and error_code, and picks a reaction by code. Codes 2100, 2103 and 2022 open a tip
 * dialog whose buttons are the RewardTixianFragment$7$2$N listeners. Any other code shows a toast
 * and clears the typed password.
 */
package com.meltavex.mini.android.reward.RewardTixian;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RewardDialogUtils;
import com.meltavex.mini.utils.json.JsonObject;

class RewardTixianFragment$7$2 implements Runnable {

  final RewardTixianFragment$7 parent;
  private JsonObject response;

  RewardTixianFragment$7$2(RewardTixianFragment$7 parent, JsonObject response) {
    this.parent = parent;
    this.response = response;
  }

  @Override
  public void run() {
    this.parent.fragment.dismissProgress();
    String errorStr = response.getString("error_msg");
    long errorCode = response.getLong("error_code");
    // 2100 gets re-enter and forgot-password buttons. 2103 gets forgot-password and retry-later
    // buttons. 2022 gets only an acknowledge button.
    if (errorCode == 2100) {
      RewardDialogUtils.showTipDialog(this.parent.fragment.getBaseActivity(), errorStr, true, "重新输入", new RewardTixianFragment$7$2$1(this), true, true, "忘记密码",
          new RewardTixianFragment$7$2$2(this), true);

    } else if (errorCode == 2103) {
      RewardDialogUtils.showTipDialog(this.parent.fragment.getBaseActivity(), errorStr, true, "忘记密码", new RewardTixianFragment$7$2$3(this), true, true, "稍后重试",
          new RewardTixianFragment$7$2$4(this), false);
    } else if (errorCode == 2022) {
      RewardDialogUtils.showTipDialog(this.parent.fragment.getBaseActivity(), errorStr, true, "我知道了", new RewardTixianFragment$7$2$5(this), false, false, "", null, false);
    } else {
      Methods.showToast(errorStr, false);
      this.parent.fragment.remainDialog.setPassword("");
    }
  }
}
