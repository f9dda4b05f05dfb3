/*
 * Handles a click on the dialog's negative button: it dismisses the dialog first, then passes the
 * click to negativeListener if one is set.
 */
package com.meltavex.mini.android.ui;

import android.view.View;

class RenrenSingleChoiceDialog$2
  implements View.OnClickListener
{
  private RenrenSingleChoiceDialog dialog;

  RenrenSingleChoiceDialog$2(RenrenSingleChoiceDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
    if (this.dialog.negativeListener != null)
      this.dialog.negativeListener.onClick(view);
  }
}
