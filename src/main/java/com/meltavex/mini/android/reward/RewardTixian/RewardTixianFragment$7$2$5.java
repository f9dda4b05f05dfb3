/*
 * Acknowledge button of the error 2022 dialog. It is the only error button that both clears the
 * password and dismisses the password dialog.
 */
package com.meltavex.mini.android.reward.RewardTixian;

import android.view.View;

class RewardTixianFragment$7$2$5 implements View.OnClickListener {

  private RewardTixianFragment$7$2 parent;

  RewardTixianFragment$7$2$5(RewardTixianFragment$7$2 parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View view) {
    this.parent.parent.fragment.remainDialog.setPassword("");
    this.parent.parent.fragment.remainDialog.dismiss();
  }
}
