/*
 * Click handler on the register-task overlay root. Its dismiss call sits behind a constant false,
 * so the root takes a background tap and the overlay stays up.
 */
package com.meltavex.mini.android.ui.view;

import android.view.View;

class FullScreenViewForNewRegisterTask$1 implements View.OnClickListener {
  private FullScreenViewForNewRegisterTask task;

  FullScreenViewForNewRegisterTask$1(FullScreenViewForNewRegisterTask fullScreenViewForNewRegisterTask) {
    this.task = fullScreenViewForNewRegisterTask;
  }

  @Override
  public void onClick(View view) {
      if (false) {
          task.dismiss();
      }
  }
}
