/*
 * Resets selectionText to dialogTitle on the UI thread after the category dialog's negative button
 * clears the choice.
 */
package com.meltavex.mini.android.lbs;

class CheckInNewFragment$2$1
  implements Runnable
{
  private CheckInNewFragment$2 negativeListener;

  CheckInNewFragment$2$1(CheckInNewFragment$2 negativeListener)
  {
    this.negativeListener = negativeListener;
  }

  @Override
  public void run()
  {
    this.negativeListener.fragment.selectionText.setText(this.negativeListener.fragment.dialogTitle);
  }
}
