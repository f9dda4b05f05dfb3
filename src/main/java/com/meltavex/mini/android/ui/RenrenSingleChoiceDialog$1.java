/*
 * Handles a click on the dialog's positive button: it dismisses the dialog first, then passes the
 * click to positiveListener if one is set.
 */
package com.meltavex.mini.android.ui;

import android.view.View;

class RenrenSingleChoiceDialog$1
  implements View.OnClickListener
{
  private RenrenSingleChoiceDialog dialog;

  RenrenSingleChoiceDialog$1(RenrenSingleChoiceDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
    if (this.dialog.positiveListener != null)
      this.dialog.positiveListener.onClick(view);
  }
}
