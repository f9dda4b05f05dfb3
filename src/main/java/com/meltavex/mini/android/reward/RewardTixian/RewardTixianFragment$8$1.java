/*
 * UI-thread step after the account info loads. It publishes the balance string as
 * RewardUtils.defaultAmount and shows it in the amount field's hint; a balance of "12.50" gives
 * the hint "当前余额12.50元".
 */
package com.meltavex.mini.android.reward.RewardTixian;

import com.meltavex.mini.android.reward.RewardUtils;

class RewardTixianFragment$8$1 implements Runnable {

  private RewardTixianFragment$8 parent;

  RewardTixianFragment$8$1(RewardTixianFragment$8 parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    RewardUtils.defaultAmount = this.parent.fragment.balance;
    this.parent.fragment.amountInput.setHint("当前余额" + this.parent.fragment.balance + "元");
  }

}
