/*
 * Restores dialogTitle on selectionText on the UI thread after the category dialog is cancelled.
 */
package com.meltavex.mini.android.lbs;

class CheckInNewFragment$3$1
  implements Runnable
{
  private CheckInNewFragment$3 cancelListener;

  CheckInNewFragment$3$1(CheckInNewFragment$3 cancelListener)
  {
    this.cancelListener = cancelListener;
  }

  @Override
  public void run()
  {
    this.cancelListener.fragment.selectionText.setText(this.cancelListener.fragment.dialogTitle);
  }
}
