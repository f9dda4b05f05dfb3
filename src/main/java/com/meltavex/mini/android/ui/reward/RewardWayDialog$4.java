/*
 * Confirm-button handler that closes the dialog, then reports the selected pay way to the
 * registered confirm listener, if any.
 */
package com.meltavex.mini.android.ui.reward;

import android.view.View;

class RewardWayDialog$4 implements View.OnClickListener {
  private RewardWayDialog dialog;

  RewardWayDialog$4(RewardWayDialog rewardWayDialog) {
    this.dialog = rewardWayDialog;
  }

  @Override
  public void onClick(View view) {
            dialog.dismiss();
            if (dialog.confirmPayListener != null) {
                // The callback still fires when the dismiss was skipped because the context is not
                // an Activity or is finishing.
                dialog.confirmPayListener.onConfirm(dialog.payWay);
            }
  }
}
