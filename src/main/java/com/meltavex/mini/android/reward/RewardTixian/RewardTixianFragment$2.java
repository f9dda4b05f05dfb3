/*
 * Runnable that the submit click posts 500 ms later. It opens the password dialog with the typed
 * amount, a withdraw label, and the current account and name.
 */
package com.meltavex.mini.android.reward.RewardTixian;

import com.meltavex.mini.android.utils.RewardDialogUtils;

class RewardTixianFragment$2 implements Runnable {

  private RewardTixianFragment fragment;

  RewardTixianFragment$2(RewardTixianFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    RewardDialogUtils.showDelayedRemainDialog(this.fragment.remainDialog, true, this.fragment.amountInput.getText().toString(), "提现",
        this.fragment.alipayAccount, this.fragment.alipayName);
  }
}
