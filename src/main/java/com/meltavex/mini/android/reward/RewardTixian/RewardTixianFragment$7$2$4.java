/*
 * Retry-later button of the error 2103 dialog. It only clears the typed password and dismisses
 * nothing.
 */
package com.meltavex.mini.android.reward.RewardTixian;

import android.view.View;

class RewardTixianFragment$7$2$4 implements View.OnClickListener {

  private RewardTixianFragment$7$2 parent;

  RewardTixianFragment$7$2$4(RewardTixianFragment$7$2 parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View view) {
    this.parent.parent.fragment.remainDialog.setPassword("");
  }
}
