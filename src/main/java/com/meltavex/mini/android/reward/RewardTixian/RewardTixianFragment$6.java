/*
 * Runs when the password dialog reports a complete password. It shows a progress message and
 * starts the withdrawal with type 3, which fetches a nonce and identifier before the real submit.
 */
package com.meltavex.mini.android.reward.RewardTixian;

import com.meltavex.mini.android.ui.reward.RewardRemainDialog$OnCompleteInputpwdListener;

class RewardTixianFragment$6 implements RewardRemainDialog$OnCompleteInputpwdListener {

  private RewardTixianFragment fragment;

  RewardTixianFragment$6(RewardTixianFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onComplete(String string) {
    try {
      this.fragment.showProgress("提现申请提交中...");
      this.fragment.requestWithdraw(3, string);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }
}
