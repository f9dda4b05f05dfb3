/*
 * UI-thread step that only hides the progress dialog when the identifier request fails.
 */
package com.meltavex.mini.android.reward.RewardTixian;

class RewardTixianFragment$9$1 implements Runnable {

  private RewardTixianFragment$9 parent;

  RewardTixianFragment$9$1(RewardTixianFragment$9 parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    this.parent.fragment.dismissProgress();
  }
}
