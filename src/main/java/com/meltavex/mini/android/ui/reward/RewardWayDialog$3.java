/*
 * Close-button handler that dismisses the reward dialog only while it is showing; the dialog's own
 * dismiss also requires a non-finishing Activity context.
 */
package com.meltavex.mini.android.ui.reward;

import android.view.View;

class RewardWayDialog$3 implements View.OnClickListener {
  private RewardWayDialog dialog;

  RewardWayDialog$3(RewardWayDialog rewardWayDialog) {
    this.dialog = rewardWayDialog;
  }

  @Override
  public void onClick(View view) {
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
  }
}
