/*
 * Click handler for the first payment option row: it records pay way 1 and moves the visible tick
 * from option two to option one.
 */
package com.meltavex.mini.android.ui.reward;

import android.view.View;

class RewardWayDialog$1 implements View.OnClickListener {
  private RewardWayDialog dialog;

  RewardWayDialog$1(RewardWayDialog rewardWayDialog) {
    this.dialog = rewardWayDialog;
  }

  @Override
  public void onClick(View view) {
        dialog.payWay = 1;
        // Only VISIBLE and INVISIBLE are switched, so a tick set to GONE stays hidden.
        if (dialog.wayOneCheck.getVisibility() == View.INVISIBLE) {
            dialog.wayOneCheck.setVisibility(View.VISIBLE);
        }
        if (dialog.wayTwoCheck.getVisibility() == View.VISIBLE) {
            dialog.wayTwoCheck.setVisibility(View.INVISIBLE);
        }
  }
}
