/*
 * Click handler for the second payment option row: it records pay way 2 and moves the visible tick
 * from option one to option two, mirroring the first option's handler.
 */
package com.meltavex.mini.android.ui.reward;

import android.view.View;

class RewardWayDialog$2 implements View.OnClickListener {
  private RewardWayDialog dialog;

  RewardWayDialog$2(RewardWayDialog rewardWayDialog) {
    this.dialog = rewardWayDialog;
  }

  @Override
  public void onClick(View view) {
        dialog.payWay = 2;
        // Neither check touches a tick that is GONE.
        if (dialog.wayTwoCheck.getVisibility() == View.INVISIBLE) {
            dialog.wayTwoCheck.setVisibility(View.VISIBLE);
        }
        if (dialog.wayOneCheck.getVisibility() == View.VISIBLE) {
            dialog.wayOneCheck.setVisibility(View.INVISIBLE);
        }
  }
}
