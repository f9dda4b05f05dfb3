/*
 * Callback the winner popup invokes after it has been dismissed.
 */
package com.meltavex.mini.android.livetv.question;

public abstract interface QuestionWinnerPopupWindow$EventCallBack
{
  public abstract void onDismissed();
}
