/*
 * Runnable that, when run, shows the input of the RewardRemainDialog passed to its constructor.
 */
package com.meltavex.mini.android.utils;

import com.meltavex.mini.android.ui.reward.RewardRemainDialog;

final class RewardDialogUtils$6 implements Runnable {
  private RewardRemainDialog remainDialog;

  RewardDialogUtils$6(RewardRemainDialog dialog) {
    remainDialog = dialog;
  }

  @Override
  public final void run() {
    this.remainDialog.showInput();
  }
}
