/*
 * Re-enter button of the error 2100 dialog. It only clears the typed password and does not dismiss
 * the dialog.
 */
package com.meltavex.mini.android.reward.RewardTixian;

import android.view.View;

class RewardTixianFragment$7$2$1 implements View.OnClickListener {

  private RewardTixianFragment$7$2 parent;

  RewardTixianFragment$7$2$1(RewardTixianFragment$7$2 parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View view) {
    this.parent.parent.fragment.remainDialog.setPassword("");
  }
}
